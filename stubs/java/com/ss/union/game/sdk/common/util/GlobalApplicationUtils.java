// Stand-in for the LG SDK's holder of the application context, set when the SDK starts.
package com.ss.union.game.sdk.common.util;

import android.content.Context;

public class GlobalApplicationUtils {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        GlobalApplicationUtils.context = context.getApplicationContext();
    }
}
