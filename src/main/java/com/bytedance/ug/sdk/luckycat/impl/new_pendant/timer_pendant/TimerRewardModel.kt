/*
 * Reward result that ShortPlayRedPacketPresenter.getReward delivers to RewardCallback.onSuccess;
 * it holds plain mutable fields and a toString used for logging.
 */
package com.bytedance.ug.sdk.luckycat.impl.new_pendant.timer_pendant

/**
 *
 * @Description: 计时红包任务接口-返回奖励信息
 */
class TimerRewardModel {
    var realRewardAmount:Int = 0    // 实际到账金额，单位：分
    var videoViewingDuration:Int = 0    // 已观看视频时长
    var residualTaskCount:Int = 0    // 剩余的任务次数
    /**
     * This total and rewardTotalGoldAmount are passed together to the wallet service as
     * CurrentRewardData.
     */
    var rewardTotalAmount:Int = 0    // 累计奖励金额
    var rewardTotalGoldAmount:Int = 0   //  累计金币奖励金额

    override fun toString(): String {
        return """
            ShortPlayTimerTaskRewardModel[realRewardAmount = $realRewardAmount, videoViewingDuration = $videoViewingDuration, residualTaskCount = 
            $residualTaskCount, rewardTotalAmount = $rewardTotalAmount, rewardTotalGoldAmount = $rewardTotalGoldAmount"]
        """.trimIndent()
    }
}
