// Stand-in for the drama SDK's logger.
package com.bytedance.sdk.dp.utils;

import android.util.Log;

public class l {
    public static void a(String tag, String message) {
        Log.d(tag, message);
    }
}
