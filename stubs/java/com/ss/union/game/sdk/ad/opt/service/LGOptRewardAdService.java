// Stand-in for the game-union SDK's reward ad service: the ad shows on the main thread, plays to
// the end, verifies the reward and closes; with watchedToEnd off, the user skips it and it closes
// unverified.
package com.ss.union.game.sdk.ad.opt.service;

import android.os.Handler;
import android.os.Looper;

import com.ss.union.game.sdk.ad.opt.bean.LGOptMediationAdRequestReward;

import java.util.Collections;
import java.util.List;

public class LGOptRewardAdService {
    private final Handler main = new Handler(Looper.getMainLooper());
    public boolean watchedToEnd = true;

    public List<String> getNormalRitReward() {
        return Collections.singletonList("lg_reward");
    }

    public void showRewardAd(LGOptMediationAdRequestReward request, OptMediationRewardAdListener listener) {
        main.post(() -> {
            listener.onRewardAdShow(ShownAdEcpm.of(request.rit, "reward_video"));
            if (watchedToEnd) {
                listener.onRewardVerify(true, 1f, "reward");
            } else {
                listener.onRewardAdSkip();
            }
            listener.onRewardAdClose();
        });
    }

    public interface OptMediationRewardAdListener {
        void onRewardAdShow(String gmAdEcpmInfo);

        void onRewardAdShowFailed(int code, String msg);

        void onRewardAdClick();

        void onRewardAdSkip();

        void onRewardAdClose();

        void onRewardVerify(boolean rewardVerify, float rewardAmount, String rewardName);
    }
}
