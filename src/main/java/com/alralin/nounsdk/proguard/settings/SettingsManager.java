/*
 * Keeps the latest init settings in memory and refreshes them on a background thread. A successful
 * fetch replaces the settings, hands the same object to LuckyCatSettingsManager and
 * AdConfigManager, then calls each registered listener with it. getSettings returns an empty
 * object until the first success.
 */
package com.alralin.nounsdk.proguard.settings;

import com.alralin.nounsdk.proguard.adcontrol.AdConfigManager;
import com.alralin.nounsdk.proguard.reward.RewardSettingsFetcher;
import com.bytedance.ug.sdk.luckycat.utils.thread.ThreadPlus;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 拉取积分服务的初始化配置，交给 LuckyCat 与广告配置，并分发给已注册的监听。
 */
public class SettingsManager {
    private static final SettingsManager sInstance = new SettingsManager();
    /**
     * Copy-on-write, so a listener can register while an update iterates; the loop sees the list
     * as it was when it started.
     */
    private static final List<SettingsUpdateListener> sListeners = new CopyOnWriteArrayList<>();
    /**
     * Volatile, so readers on other threads see the replaced object after an update.
     */
    private volatile JSONObject settings = new JSONObject();

    public static SettingsManager getInstance() {
        return sInstance;
    }

    public static void registerListener(SettingsUpdateListener listener) {
        sListeners.add(listener);
    }

    public JSONObject getSettings() {
        return settings;
    }

    // 后台线程拉取，成功后通知监听；失败时保留上次的配置
    public void update() {
        ThreadPlus.submitRunnable(new Runnable() {
            @Override
            public void run() {
                RewardSettingsFetcher.INSTANCE.fetchInitSettings(new com.alralin.nounsdk.proguard.reward.InitSettingsCallback() {
                    @Override
                    public void onSettingsLoaded(boolean hitCsjAntispam, JSONObject data) {
                        // Assigned first, so a listener that reads getSettings sees the new data.
                        settings = data;
                        LuckyCatSettingsManager.INSTANCE.setInitData(data);
                        AdConfigManager.instance.updateConfig(data);
                        for (SettingsUpdateListener listener : sListeners) {
                            listener.onUpdated(data);
                        }
                    }

                    @Override
                    public void onSettingsFailed() {
                    }
                });
            }
        });
    }
}
