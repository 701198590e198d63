// Stand-in for LuckyCat's status bar helper: the status bar height in px (or dp).
package com.bytedance.ug.sdk.luckycat.utils;

import android.content.Context;

public class ImmersedStatusBarHelper {
    public static int getStatusBarHeight(Context context, boolean inDp) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int px = id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
        return inDp ? Math.round(px / context.getResources().getDisplayMetrics().density) : px;
    }
}
