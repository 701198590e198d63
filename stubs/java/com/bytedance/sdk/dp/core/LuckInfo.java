// Stand-in for the drama SDK's reward state: whether its gold pendant is on screen. The stand-in
// player shows none.
package com.bytedance.sdk.dp.core;

public class LuckInfo {
    public static boolean getIsShowGoldPendant() {
        return false;
    }
}
