package com.alralin.nounsdk.proguard.core;

import com.bytedance.pangrowth.reward.core.helper.i;
import com.bytedance.ug.sdk.luckycat.utils.Logger;
import com.bytedance.ug.sdk.luckycat.utils.ResponseUtils;
import com.bytedance.ug.sdk.luckycat.utils.thread.ThreadPlus;
import com.alralin.nounsdk.proguard.settings.LuckyCatSettingsManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拉取 LuckyCat 初始化配置，成功后交给 LuckyCatSettingsManager；失败时保留旧配置。
 */
public class SettingsManager {
    private static final SettingsManager INSTANCE = new SettingsManager();

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    public void update() {
        ThreadPlus.submitRunnable(() -> {
            EventTracker tracker = EventTracker.getInstance();
            i.Response response = tracker.postRequest(20480, tracker.getBaseUrl() + "/reward/customer/init/settings", new JSONObject());
            try {
                JSONObject json = new JSONObject(response.content);
                if (ResponseUtils.getIntErrorCode(json) == 0) {
                    LuckyCatSettingsManager.INSTANCE.setInitData(json.optJSONObject("data"));
                }
            } catch (JSONException e) {
                Logger.e("luckycat", "settings update failed: " + e.getMessage());
            }
        });
    }
}
