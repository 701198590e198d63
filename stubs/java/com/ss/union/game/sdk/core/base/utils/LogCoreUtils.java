// Stand-in for the LG SDK core's log of WeChat authorization steps.
package com.ss.union.game.sdk.core.base.utils;

import android.util.Log;

public class LogCoreUtils {
    public static void logWxAuthorization(String message) {
        Log.d("LGSDK", "wx authorization: " + message);
    }
}
