// Stand-in for the drama SDK's ad SDK probe: the open-ad stand-in is always present.
package com.bytedance.sdk.dp.utils;

import com.bytedance.sdk.openadsdk.TTAdSdk;

public class AdSdkUtils {
    public static boolean isInitSuccess() {
        return TTAdSdk.isInitSuccess();
    }

    public static boolean isAdSdkExist() {
        return true;
    }

    public static boolean isOppo() {
        return false;
    }
}
