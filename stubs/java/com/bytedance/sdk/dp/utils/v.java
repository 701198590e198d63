// Stand-in for the drama SDK's size helper (obfuscated name kept): dp and sp to pixels, and the
// screen width.
package com.bytedance.sdk.dp.utils;

import android.content.Context;
import android.content.res.Resources;

public class v {
    public static int a(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int c(float sp) {
        return (int) (sp * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int a(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
