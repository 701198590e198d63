// Stand-in for LuckyCat's SharedPreferences helper (file "luckycat_sp" of the running app).
package com.bytedance.ug.sdk.luckycat.utils;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;


import org.json.JSONException;
import org.json.JSONObject;

public class SharePrefHelper {
    private static final SharePrefHelper INSTANCE = new SharePrefHelper();

    public static SharePrefHelper getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp() {
        return ActivityThread.currentApplication().getSharedPreferences("luckycat_sp", Context.MODE_PRIVATE);
    }

    public boolean getPref(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    public void setPref(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public JSONObject getPref(String key, JSONObject def) {
        String value = sp().getString(key, null);
        if (value == null) {
            return def;
        }
        try {
            return new JSONObject(value);
        } catch (JSONException e) {
            return def;
        }
    }

    public void setPref(String key, JSONObject value) {
        sp().edit().putString(key, value.toString()).apply();
    }
}
