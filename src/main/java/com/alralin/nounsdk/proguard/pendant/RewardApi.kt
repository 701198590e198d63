/*
 * Claims the level-up reward on a worker thread. The answer becomes the experience gained plus the
 * pendant progress.
 */
package com.alralin.nounsdk.proguard.pendant

import com.bytedance.ug.sdk.luckycat.api.callback.IGetRewardCallback
import com.alralin.nounsdk.proguard.common.RewardCallback
import com.alralin.nounsdk.proguard.executor.RequestExecutor
import com.alralin.nounsdk.proguard.model.PendantModel
import com.alralin.nounsdk.proguard.request.GetRewardRequest
import org.json.JSONObject

object RewardApi {
    /**
     * Claims the level-up reward; the callback runs on the main thread.
     */
    fun claim(callback: RewardCallback<RewardResult>) {
        // There is no box, no retry and no extra parameter, so a failed claim is reported at once.
        RequestExecutor.execute(GetRewardRequest("levelup", null, false, null, object : IGetRewardCallback {
            override fun onSuccess(resp: JSONObject) {
                // A missing process_info gives a zero-filled model; because limits and daily_times
                // are both 0, its state reads End.
                val info = resp.optJSONObject("process_info") ?: JSONObject()
                val model = PendantModel(info.optInt("limits"), info.optInt("action_times"), info.optInt("times"),
                    info.optInt("daily_times"), info.optInt("complete_status"))
                callback.onSuccess(RewardResult(resp.optJSONObject("reward")?.optInt("amount") ?: 0, model))
            }

            override fun onFailed(code: Int, msg: String?) {
                callback.onFail(code, msg)
            }
        }))
    }
}
