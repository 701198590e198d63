// Stand-in for the reward SDK's init result callback.
package com.bytedance.pangrowth.reward.api;

public interface IRewardInitCallback {
    void onInitResult(boolean success);
}
