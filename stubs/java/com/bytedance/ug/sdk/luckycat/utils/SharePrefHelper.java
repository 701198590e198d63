// Stand-in for LuckyCat's SharedPreferences helper (file "luckycat_sp").
package com.bytedance.ug.sdk.luckycat.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.ug.sdk.luckycat.api.utils.InnerManager;

public class SharePrefHelper {
    private static final SharePrefHelper INSTANCE = new SharePrefHelper();

    public static SharePrefHelper getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp() {
        return InnerManager.getContext().getSharedPreferences("luckycat_sp", Context.MODE_PRIVATE);
    }

    public boolean getPref(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    public void setPref(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }
}
