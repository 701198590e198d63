// Stand-in for the open-ad SDK's manager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public String getSDKVersion() {
        return "5.1.0.1";
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
