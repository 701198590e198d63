// Stand-in for LuckyCat's service registry: one default service per interface, plus named ones.
package com.bytedance.ug.sdk.luckycat.api.utils;

import java.util.HashMap;
import java.util.Map;

public class ServiceManager {
    private static final ServiceManager INSTANCE = new ServiceManager();
    private final Map<String, Object> services = new HashMap<>();

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    public synchronized <T> void registerService(Class<T> type, T service) {
        services.put(type.getName(), service);
    }

    public synchronized <T> void registerService(Class<T> type, String name, T service) {
        services.put(type.getName() + "#" + name, service);
    }

    public synchronized <T> T getService(Class<T> type) {
        return type.cast(services.get(type.getName()));
    }

    public synchronized <T> T getService(Class<T> type, String name) {
        return type.cast(services.get(type.getName() + "#" + name));
    }
}
