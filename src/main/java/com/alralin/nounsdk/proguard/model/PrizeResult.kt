package com.alralin.nounsdk.proguard.model

/**
 * A turntable draw: the slot, the reward type ("exp" or "rmb") and amount, the cash to withdraw
 * and its task key, with the task progress after the draw.
 */
data class PrizeResult(
    var processInfo: PendantModel?,
    var nodeNo: Int = 0,
    var rewardType: String = "",
    var amount: Int = 0,
    var cashAmount: Int = 0,
    var taskKey: String = ""
)
