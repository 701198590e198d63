// Stand-in for the native-render kit's activity helper: leaves full screen, back to portrait with
// the status bar.
package com.bytedance.bytewebview.nativerender.component.video.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.WindowManager;

public class ActivityUtils2 {
    public static void exitFullScreen(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
