package com.alralin.nounsdk.proguard.aa

import com.bytedance.pangrowth.reward.core.helper.RewardCoreHelper
import com.bytedance.sdk.openadsdk.TTAdSdk

object AdSdkHelper {
    /**
     * Starts the ad SDK with the reward SDK's context if nothing started it yet.
     */
    fun init() {
        if (!TTAdSdk.isInitSuccess()) {
            TTAdSdk.init(RewardCoreHelper.getContext())
        }
    }
}
