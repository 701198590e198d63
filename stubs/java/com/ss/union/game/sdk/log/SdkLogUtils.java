// Stand-in for the LG SDK's log.
package com.ss.union.game.sdk.log;

import android.util.Log;

public class SdkLogUtils {
    public static void log(String message) {
        Log.d("LGSDK", message);
    }
}
