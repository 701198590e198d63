// Stand-in for the native-render kit's debug logger.
package com.bytedance.bytewebview.nativerender.component.video.common;

import android.util.Log;

public class DebugLogger {
    private static final DebugLogger INSTANCE = new DebugLogger();

    public static DebugLogger getInstance() {
        return INSTANCE;
    }

    public void log(String message, boolean error) {
        if (error) {
            Log.e("NativeRender", message);
        } else {
            Log.d("NativeRender", message);
        }
    }
}
