// Stand-in for the drama SDK's SharedPreferences helper, one file per name.
package com.bytedance.sdk.dp.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
    private final String name;

    private SPUtils(String name) {
        this.name = name;
    }

    private SharedPreferences sp() {
        return HostContext.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance(String name) {
        return new SPUtils(name);
    }

    public int getInt(String key, int def) {
        return sp().getInt(key, def);
    }

    public long getLong(String key, long def) {
        return sp().getLong(key, def);
    }

    public String getString(String key) {
        return sp().getString(key, "");
    }

    public String getString(String key, String def) {
        return sp().getString(key, def);
    }

    public void put(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }
}
