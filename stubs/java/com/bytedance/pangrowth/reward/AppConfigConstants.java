// Stand-in for the reward SDK's names of the host app switches.
package com.bytedance.pangrowth.reward;

public class AppConfigConstants {
    public static String getDISABLE_PENDANT_IN_DP() {
        return "disable_pendant_in_dp";
    }
}
