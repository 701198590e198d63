// Stand-in for the reward SDK's request helper (obfuscated name kept): the reward service's base
// URL and a POST that the stand-in writes to the log.
package com.bytedance.pangrowth.reward.core.helper;

import android.util.Log;

import org.json.JSONObject;

import java.util.Map;

public class i {
    public static final i a = new i();

    public String a() {
        return "https://reward.stub";
    }

    public Object a(int flags, String url, JSONObject body, Map<String, String> headers) {
        Log.i("RewardRequest", url + " " + body);
        return null;
    }
}
