// Stand-in for LuckyCat's logger: writes to the Android log.
package com.bytedance.ug.sdk.luckycat.utils;

import android.util.Log;

public class Logger {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
