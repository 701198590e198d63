// Stand-in for LuckyCat's preferences helper: JSON values kept in memory for the process.
package com.bytedance.ug.sdk.luckycat.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class SharePrefHelper {
    private static final SharePrefHelper INSTANCE = new SharePrefHelper();
    private final Map<String, String> values = new HashMap<>();

    public static SharePrefHelper getInstance() {
        return INSTANCE;
    }

    public synchronized JSONObject getPref(String key, JSONObject defValue) {
        String value = values.get(key);
        if (value == null) {
            return defValue;
        }
        try {
            return new JSONObject(value);
        } catch (JSONException e) {
            return defValue;
        }
    }

    public synchronized void setPref(String key, JSONObject value) {
        values.put(key, value.toString());
    }
}
