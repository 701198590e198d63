// Stand-in for the drama SDK's logger (obfuscated name kept): writes to the Android log.
package com.bytedance.sdk.dp.utils;

import android.util.Log;

public class l {
    public static void a(String tag, String message) {
        Log.d(tag, message);
    }

    public static void a(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }
}
