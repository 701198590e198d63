// Stand-in for the game-union SDK's ad manager: its reward and interstitial ad services.
package com.ss.union.game.sdk.ad;

import com.ss.union.game.sdk.ad.opt.service.LGOptInterstitialFullAdService;
import com.ss.union.game.sdk.ad.opt.service.LGOptRewardAdService;

public class LGOptAdManager {
    private static final LGOptRewardAdService REWARD = new LGOptRewardAdService();
    private static final LGOptInterstitialFullAdService INTERSTITIAL_FULL = new LGOptInterstitialFullAdService();

    public static LGOptRewardAdService getOptRewardAdService() {
        return REWARD;
    }

    public static LGOptInterstitialFullAdService getOptInterstitialFullAdService() {
        return INTERSTITIAL_FULL;
    }
}
