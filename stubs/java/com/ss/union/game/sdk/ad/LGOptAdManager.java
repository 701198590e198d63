// Stand-in for the game-union SDK's ad manager: hands out the rewarded ad service.
package com.ss.union.game.sdk.ad;

import com.ss.union.game.sdk.ad.opt.service.LGOptRewardAdService;

public class LGOptAdManager {
    private static final LGOptRewardAdService REWARD = new LGOptRewardAdService();

    public static LGOptRewardAdService getOptRewardAdService() {
        return REWARD;
    }
}
