// Stand-in for the game-union SDK's full-screen interstitial ad request.
package com.ss.union.game.sdk.ad.opt.bean;

import android.app.Activity;

public class LGOptMediationAdRequestInterstitialFull {
    public final Activity activity;
    public final String rit;

    public LGOptMediationAdRequestInterstitialFull(Activity activity, String rit) {
        this.activity = activity;
        this.rit = rit;
    }
}
