// Stand-in for the game-union SDK's ad log: writes to the Android log.
package com.ss.union.game.sdk.ad.ad_mediation.logger;

import android.util.Log;

public class AdLogger {
    public static void log(String msg) {
        Log.d("LGMediationAd", msg);
    }
}
