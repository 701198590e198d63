// Stand-in for the LG SDK's logger.
package com.ss.union.game.sdk.common.util.logger;

import android.util.Log;

public class LogUtils {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
