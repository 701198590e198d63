// Stand-in for the reward SDK's ad SDK helper: OPPO devices carry the OPPO build of the ad SDK.
package com.bytedance.pangrowth.reward.utils;

import android.os.Build;

public class AdSdkUtil {
    public static boolean isOppo() {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
