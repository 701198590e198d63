/*
 * Checks and opens a treasure box task. checkReward fetches the task detail through
 * TaskDetailRequest, so its callback runs on the main thread, and turns the server's completion
 * status into a CheckRewardResult; getReward asks LuckyCatSdk for the treasure reward and
 * refreshes the wallet before answering.
 */
package com.alralin.nounsdk.proguard.treasure

import android.content.Context
import com.bytedance.ug.sdk.luckycat.api.callback.ICheckRewardCallback
import com.bytedance.ug.sdk.luckycat.api.callback.IGetRewardCallback
import com.bytedance.ug.sdk.luckycat.api.callback.IGoRewardCallback
import com.bytedance.ug.sdk.luckycat.api.model.CheckRewardResult
import com.bytedance.ug.sdk.luckycat.api.service.IWalletService
import com.bytedance.ug.sdk.luckycat.api.utils.ServiceManager
import com.alralin.nounsdk.proguard.common.RewardCallback
import com.alralin.nounsdk.proguard.core.LuckyCatSdk
import com.alralin.nounsdk.proguard.executor.RequestExecutor
import com.alralin.nounsdk.proguard.request.TaskDetailRequest
import org.json.JSONObject

/**
 * Treasure box task: opens again some time after each opening.
 */
object TreasureTaskManager {
    /**
     * Status 1 when the box can be opened now, else 0.
     */
    fun checkReward(taskKey: String, callback: ICheckRewardCallback) {
        RequestExecutor.execute(TaskDetailRequest(taskKey, object : RewardCallback<JSONObject> {
            override fun onSuccess(data: JSONObject) {
                // A missing server_extra or complete_status gives 0, so the box counts as not
                // openable.
                val status = data.optJSONObject("server_extra")?.optInt("complete_status") ?: 0
                callback.onSuccess(CheckRewardResult(taskKey, status, "intent://get_reward?task_key=$taskKey", data))
            }

            override fun onFail(code: Int, msg: String?) {
                // A null message becomes an empty string.
                callback.onFail(code, msg ?: "")
            }
        }))
    }

    /**
     * Opens the box: the reward is toasted and the wallet refreshed.
     */
    fun getReward(context: Context, url: String, callback: IGoRewardCallback) {
        LuckyCatSdk.getInstance().requestReward("treasure", null, true, false, null, object : IGetRewardCallback {
            override fun onSuccess(resp: JSONObject) {
                ServiceManager.getInstance().getService(IWalletService::class.java).notifyUpdateWallet()
                // The wallet refresh comes before the callback, and no view is handed back.
                callback.onSuccess(resp, null)
            }

            override fun onFailed(code: Int, msg: String?) {
                callback.onFail(code, msg)
            }
        })
    }
}
