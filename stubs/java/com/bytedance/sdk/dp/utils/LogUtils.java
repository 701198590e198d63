// Stand-in for the drama SDK's debug logger.
package com.bytedance.sdk.dp.utils;

import android.util.Log;

public class LogUtils {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
