// Stand-in for the drama SDK's host context holder: the running application.
package com.bytedance.sdk.dp.utils;

import android.app.ActivityThread;
import android.content.Context;

public class HostContext {
    public static Context getContext() {
        return ActivityThread.currentApplication();
    }
}
