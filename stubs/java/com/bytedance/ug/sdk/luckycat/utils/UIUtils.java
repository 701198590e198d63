// Stand-in for LuckyCat's UI helpers.
package com.bytedance.ug.sdk.luckycat.utils;

import android.content.Context;

public class UIUtils {
    public static float dip2Px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
