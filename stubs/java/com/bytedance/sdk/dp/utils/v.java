// Stand-in for the drama SDK's screen helpers (obfuscated name kept): screen width and height in
// pixels, dp and sp to pixels.
package com.bytedance.sdk.dp.utils;

import android.content.Context;
import android.content.res.Resources;

public class v {
    public static int a(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int b(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int a(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int c(float sp) {
        return (int) (sp * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
