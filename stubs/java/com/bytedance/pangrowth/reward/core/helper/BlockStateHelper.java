// Stand-in for the reward SDK's block flag, set from the web pages.
package com.bytedance.pangrowth.reward.core.helper;

public class BlockStateHelper {
    private static volatile boolean blocked;

    public static void setBlocked(boolean value) {
        blocked = value;
    }
}
