// Stand-in for the reward SDK's holder of the configuration RewardSDK.init was given.
package com.bytedance.pangrowth.reward.core.helper;

import com.bytedance.pangrowth.reward.api.RewardConfig;

public class h {
    public static final h a = new h();

    private volatile RewardConfig config;

    public RewardConfig a() {
        return config;
    }

    public void a(RewardConfig config) {
        this.config = config;
    }
}
