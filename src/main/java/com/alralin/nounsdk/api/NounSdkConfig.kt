/*
 * Holds the context, IDs and content and reward SDK configs that NounSDK.init passes on.
 */
package com.alralin.nounsdk.api

import android.content.Context
import com.bytedance.pangrowth.reward.api.RewardConfig
import com.bytedance.sdk.dp.DPSdkConfig

class NounSdkConfig constructor(
    var context: Context,
    var siteId: String,
    var appId: String,
    var dpConfig: DPSdkConfig,
    var dpConfigName: String,
    var rewardConfg: RewardConfig,
) {
    /**
     * Defaults to false and is set only after construction.
     */
    var debug = false
}
