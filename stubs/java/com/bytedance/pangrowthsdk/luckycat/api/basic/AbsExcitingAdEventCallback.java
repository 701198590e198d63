// Stand-in for the reward SDK's host listener of reward video events; each event is a no-op until
// the host overrides it.
package com.bytedance.pangrowthsdk.luckycat.api.basic;

public abstract class AbsExcitingAdEventCallback {
    public void onAdShow(String rit) {
    }

    public void onVideoError(String rit) {
    }

    public void onAdVideoBarClick(String rit) {
    }

    public void onSkippedVideo(String rit) {
    }

    public void onAdClose(String rit) {
    }

    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, String rit) {
    }
}
