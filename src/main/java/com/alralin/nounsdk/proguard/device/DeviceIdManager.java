/*
 * A single shared registry of listeners waiting for a device id. The list is copy-on-write, so
 * adds from several threads need no external locking.
 */
package com.alralin.nounsdk.proguard.device;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 设备ID就绪通知：LuckyCat 在启动时还没有设备ID时在这里等待。
 */
public class DeviceIdManager {
    private static final DeviceIdManager INSTANCE = new DeviceIdManager();
    private final List<DeviceIdListener> mListeners = new CopyOnWriteArrayList<>();

    public interface DeviceIdListener {
        void onDeviceIdReady(String deviceId);
    }

    public static DeviceIdManager getInstance() {
        return INSTANCE;
    }

    public void addListener(DeviceIdListener listener) {
        mListeners.add(listener);
    }
}
