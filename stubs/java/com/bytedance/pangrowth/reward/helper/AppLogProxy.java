// Stand-in for the reward SDK's AppLog bridge: events go to AppLog, the device id is made once per
// install.
package com.bytedance.pangrowth.reward.helper;

import android.app.ActivityThread;
import android.content.SharedPreferences;

import com.bytedance.applog.AppLog;

import org.json.JSONObject;

import java.util.UUID;

public class AppLogProxy {
    public static void onEventV3(String event, JSONObject params) {
        AppLog.onEventV3(event, params);
    }

    public static synchronized String getDid() {
        SharedPreferences sp = ActivityThread.currentApplication().getSharedPreferences("applog_stand_in", 0);
        String did = sp.getString("did", null);
        if (did == null) {
            did = String.valueOf(UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE);
            sp.edit().putString("did", did).apply();
        }
        return did;
    }
}
