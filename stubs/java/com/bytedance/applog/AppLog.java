// Stand-in for the AppLog analytics SDK: every event goes to the log.
package com.bytedance.applog;

import android.util.Log;

import org.json.JSONObject;

public class AppLog {
    public static void onEventV3(String event) {
        Log.i("AppLog", event);
    }

    public static void onEventV3(String event, JSONObject params) {
        Log.i("AppLog", event + " " + params);
    }

    public static void setUserID(long userId) {
        Log.i("AppLog", "user id " + userId);
    }
}
