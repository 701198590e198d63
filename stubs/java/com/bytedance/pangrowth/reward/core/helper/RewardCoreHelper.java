// Stand-in for the reward SDK's core state: the context and config its init was given.
package com.bytedance.pangrowth.reward.core.helper;

import android.content.Context;

import com.bytedance.pangrowth.reward.api.AdConfig;
import com.bytedance.pangrowth.reward.api.RewardConfig;
import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsExcitingAdEventCallback;

public class RewardCoreHelper {
    private static Context sContext;
    private static RewardConfig sRewardConfig;

    public static void init(Context context, RewardConfig config) {
        sContext = context.getApplicationContext();
        sRewardConfig = config;
    }

    public static Context getContext() {
        return sContext;
    }

    public static RewardConfig getRewardConfig() {
        return sRewardConfig;
    }

    public static AdConfig getAdConfig() {
        return sRewardConfig == null ? null : sRewardConfig.getAdConfig();
    }

    // The app gives the reward SDK no listener of its own for reward video events.
    public static AbsExcitingAdEventCallback getExcitingAdEventCallback() {
        return null;
    }
}
