// Stand-in for the game-union SDK's reward ad request.
package com.ss.union.game.sdk.ad.opt.bean;

import android.app.Activity;

public class LGOptMediationAdRequestReward {
    public final Activity activity;
    public final String rit;

    public LGOptMediationAdRequestReward(Activity activity, String rit) {
        this.activity = activity;
        this.rit = rit;
    }
}
