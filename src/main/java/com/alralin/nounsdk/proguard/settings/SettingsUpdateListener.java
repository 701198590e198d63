/*
 * Receives the whole new settings object after each successful settings fetch.
 */
package com.alralin.nounsdk.proguard.settings;

import org.json.JSONObject;

/**
 * 配置更新监听。
 */
public interface SettingsUpdateListener {
    void onUpdated(JSONObject settings);
}
