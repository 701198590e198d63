// Stand-in for LuckyCat's response helpers: the numeric error code and an ad slot's rit.
package com.bytedance.ug.sdk.luckycat.utils;

import org.json.JSONObject;

public class ResponseUtils {
    public static int getIntErrorCode(JSONObject response) {
        return response.optInt("err_no", -1);
    }

    public static Object getRit(JSONObject playConf) {
        return playConf.opt("rit");
    }
}
