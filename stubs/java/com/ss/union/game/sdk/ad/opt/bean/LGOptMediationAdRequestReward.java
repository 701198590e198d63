// Stand-in for the game-union SDK's rewarded ad request: the activity to show over and the slot.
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
