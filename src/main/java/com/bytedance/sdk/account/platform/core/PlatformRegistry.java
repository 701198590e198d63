/*
 * Keeps one process-wide map from a platform interface class to its registered instance. init runs
 * the initializers that fill the map, and getPlatform reads it. The map is a ConcurrentHashMap, so
 * registrations and lookups from different threads need no outside locking.
 */
package com.bytedance.sdk.account.platform.core;

import android.content.Context;

import com.bytedance.sdk.account.platform.api.PlatformApi;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PlatformRegistry {
    private static Context appContext;
    private static Map<Class, PlatformApi> platforms = new ConcurrentHashMap<Class, PlatformApi>();

    /**
     * A null platformApi is ignored, which matters because ConcurrentHashMap rejects null values;
     * registering the same class again replaces the earlier instance.
     */
    public static <T extends PlatformApi> void register(Class<T> clz, PlatformApi platformApi) {
        if (platformApi != null) {
            platforms.put(clz, platformApi);
        }
    }

    /**
     * Only delegates to the factory; the result is not added to the map.
     */
    public static <T extends PlatformApi, W extends PlatformFactory<T>> T createPlatform(Context context, W factory) {
        return factory.create(context);
    }

    /**
     * Returns null when nothing is registered for clz; the cast is unchecked.
     */
    public static <T extends PlatformApi> T getPlatform(Class<T> clz) {
        return (T) platforms.get(clz);
    }

    /**
     * The context is stored first, then the initializers run in argument order on the calling
     * thread.
     */
    public static <T extends PlatformInitializer> void init(Context context, T... initializers) {
        appContext = context;
        if (initializers != null) {
            for (T initializer : initializers) {
                initializer.initialize(context);
            }
        }
    }
}
