// Stand-in for the drama SDK's debug tools: notes that they were set up.
package com.bytedance.sdk.dp;

import android.app.Application;
import android.util.Log;

public class DPDebugTools {
    public static void init(Application application) {
        Log.d("DPDebugTools", "init " + application.getPackageName());
    }
}
