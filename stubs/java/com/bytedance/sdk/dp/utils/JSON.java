// Stand-in for the drama SDK's JSON helper.
package com.bytedance.sdk.dp.utils;

import org.json.JSONArray;

public class JSON {
    public static JSONArray buildArr(String text) {
        try {
            return new JSONArray(text);
        } catch (Exception e) {
            return null;
        }
    }
}
