// Stand-in for the game-union SDK's full-screen interstitial service: the ad shows on the main
// thread and closes.
package com.ss.union.game.sdk.ad.opt.service;

import android.os.Handler;
import android.os.Looper;

import com.ss.union.game.sdk.ad.opt.bean.LGOptMediationAdRequestInterstitialFull;

public class LGOptInterstitialFullAdService {
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * No ad appears in this stub; show then close fire at once, never click, skip or failure.
     */
    public void showInterstitialFullAd(LGOptMediationAdRequestInterstitialFull request, OptMediationInterstitialFullAdListener listener) {
        main.post(() -> {
            listener.onInterstitialFullShow(ShownAdEcpm.of(request.rit, "interstitial_full"));
            listener.onInterstitialFullClosed();
        });
    }

    public interface OptMediationInterstitialFullAdListener {
        void onInterstitialFullShow(String message);

        void onInterstitialFullClick();

        void onInterstitialFullClosed();

        void onInterstitialFullShowFail(int code, String message);

        void onInterstitialFullSkip();
    }
}
