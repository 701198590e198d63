// Stand-in for the open-ad SDK's manager.
package com.bytedance.sdk.openadsdk;

public class TTAdManager {
    public String getSDKVersion() {
        return "5.1.0.1";
    }
}
