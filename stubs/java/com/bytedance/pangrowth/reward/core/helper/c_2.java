// Stand-in for the reward SDK's config reader: app id and ad config of the RewardSDK.init config.
package com.bytedance.pangrowth.reward.core.helper;

import com.bytedance.pangrowth.reward.api.AdConfig;
import com.bytedance.pangrowth.reward.api.RewardConfig;

public class c_2 {
    public static final c_2 a = new c_2();

    public String a() {
        RewardConfig config = h.a.a();
        return config == null ? null : config.getAppId();
    }

    public AdConfig n() {
        RewardConfig config = h.a.a();
        return config == null ? null : config.getAdConfig();
    }
}
