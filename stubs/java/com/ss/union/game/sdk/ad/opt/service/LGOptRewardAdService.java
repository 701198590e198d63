// Stand-in for the game-union SDK's rewarded ad service: the ad shows as a plain full-screen
// dialog, plays to the end, verifies its reward and closes, reporting its eCPM on show, in the
// order the real service calls back.
package com.ss.union.game.sdk.ad.opt.service;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.ss.union.game.sdk.ad.opt.bean.LGOptMediationAdRequestReward;

import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

public class LGOptRewardAdService {
    /** The rewarded slot set for this app in the game-union console, and its bid. */
    private static final String REWARD_RIT = "reward_drama_unlock";
    private static final String ECPM = "125.5";
    private static final long PLAY_MS = 1000;

    public interface OptMediationRewardAdListener {
        void onRewardAdShow(String gmAdEcpmInfo);

        void onRewardAdShowFailed(int code, String msg);

        void onRewardAdClick();

        void onRewardAdSkip();

        void onRewardAdClose();

        void onRewardVerify(boolean rewardVerify, float rewardAmount, String rewardName);
    }

    public List<String> getNormalRitReward() {
        return Collections.singletonList(REWARD_RIT);
    }

    public void showRewardAd(LGOptMediationAdRequestReward request, OptMediationRewardAdListener listener) {
        if (request.activity == null || request.activity.isFinishing()) {
            listener.onRewardAdShowFailed(-1, "no activity to show the ad over");
            return;
        }
        Dialog ad = new Dialog(request.activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView view = new TextView(request.activity);
        view.setText("激励广告播放中");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        ad.setContentView(view);
        ad.setCancelable(false);
        ad.show();
        String ecpm;
        try {
            ecpm = new JSONObject().put("adnName", "pangle").put("slotID", request.rit)
                    .put("ecpm", ECPM).put("adnRitType", "reward").toString();
        } catch (Exception e) {
            ecpm = "";
        }
        listener.onRewardAdShow(ecpm);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            listener.onRewardVerify(true, 1f, "unlock");
            ad.dismiss();
            listener.onRewardAdClose();
        }, PLAY_MS);
    }
}
