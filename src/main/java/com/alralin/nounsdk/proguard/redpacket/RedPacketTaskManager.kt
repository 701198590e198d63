/*
 * Claims the reward under the task key redpacket, sending the caller's parameters in the request
 * body, and reports the amount.
 */
package com.alralin.nounsdk.proguard.redpacket

import com.bytedance.ug.sdk.luckycat.api.callback.IGetRewardCallback
import com.alralin.nounsdk.proguard.common.RewardCallback
import com.alralin.nounsdk.proguard.executor.RequestExecutor
import com.alralin.nounsdk.proguard.model.RedPacketReward
import com.alralin.nounsdk.proguard.request.GetRewardRequest
import org.json.JSONObject

/**
 * The new-user red packet, claimed once.
 */
object RedPacketTaskManager {
    fun getReward(params: HashMap<String, String>, callback: RewardCallback<RedPacketReward>) {
        // The request runs off the main thread, and GetRewardRequest delivers the result on the
        // main thread.
        RequestExecutor.execute(GetRewardRequest("redpacket", null, false, params, object : IGetRewardCallback {
            override fun onSuccess(resp: JSONObject) {
                // An answer without reward.amount reports 0 rather than failing.
                callback.onSuccess(RedPacketReward(resp.optJSONObject("reward")?.optInt("amount") ?: 0))
            }

            override fun onFailed(code: Int, msg: String?) {
                callback.onFail(code, msg)
            }
        }))
    }
}
