// Stand-in for the reward SDK's block state reader.
package com.bytedance.pangrowth.reward.core.helper;

public class m {
    public static final m a_5 = new m();

    public boolean a() {
        return BlockStateHelper.isBlocked();
    }
}
