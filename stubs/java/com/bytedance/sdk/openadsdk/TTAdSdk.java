// Stand-in for the open-ad SDK's entry point: ready once init has run.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static boolean sInitSuccess;

    public static void init(Context context) {
        sInitSuccess = true;
    }

    public static boolean isInitSuccess() {
        return sInitSuccess;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
