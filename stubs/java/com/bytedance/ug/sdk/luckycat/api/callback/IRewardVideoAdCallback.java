// Stand-in for LuckyCat's reward video callback.
package com.bytedance.ug.sdk.luckycat.api.callback;

public interface IRewardVideoAdCallback {
    void onRewardSuccess(RewardData rewardData);

    void onRewardFail(int errorCode, String errorMsg, int sdkErrorCode);

    // The short form carries no SDK code.
    default void onRewardFail(int errorCode, String errorMsg) {
        onRewardFail(errorCode, errorMsg, 0);
    }
}
