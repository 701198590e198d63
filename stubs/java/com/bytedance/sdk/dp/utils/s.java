// Stand-in for the drama SDK's status bar helper (obfuscated name kept): c lays the page out
// under the status bar, a(Activity) gives it light icons, a(Activity, color) colours it.
package com.bytedance.sdk.dp.utils;

import android.app.Activity;
import android.view.View;

public class s {
    public static void c(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static void a(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void a(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }
}
