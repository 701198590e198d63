// Stand-in for LuckyCat's response reader: the service's error number, -1 when absent.
package com.bytedance.ug.sdk.luckycat.utils;

import org.json.JSONObject;

public class ResponseUtils {
    public static int getIntErrorCode(JSONObject response) {
        return response.optInt("err_no", -1);
    }
}
