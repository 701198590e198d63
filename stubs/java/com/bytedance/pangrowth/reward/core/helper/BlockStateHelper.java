// Stand-in for the reward SDK's ad block state, set by the host's JS bridge config.
package com.bytedance.pangrowth.reward.core.helper;

public class BlockStateHelper {
    private static volatile boolean sBlocked;

    public static void setBlocked(boolean blocked) {
        sBlocked = blocked;
    }

    public static boolean isBlocked() {
        return sBlocked;
    }
}
