// Stand-in for the reward SDK's start result.
package com.bytedance.pangrowth.reward.api;

public interface IRewardInitCallback {
    void onInitResult(boolean success);
}
