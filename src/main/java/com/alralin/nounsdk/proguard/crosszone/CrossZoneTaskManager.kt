/*
 * Handles cross-zone tasks in two steps. checkReward fetches the task detail through
 * RequestExecutor and reports its completion status. startTask either opens the task's tracking
 * page or, once the task is completed, claims the reward through LuckyCatSdk, and both adapt their
 * results to the LuckyCat callback interfaces.
 */
package com.alralin.nounsdk.proguard.crosszone

import android.content.Context
import com.bytedance.ug.sdk.luckycat.api.callback.ICheckRewardCallback
import com.bytedance.ug.sdk.luckycat.api.callback.IGetRewardCallback
import com.bytedance.ug.sdk.luckycat.api.callback.IGoRewardCallback
import com.bytedance.ug.sdk.luckycat.api.model.CheckRewardResult
import com.bytedance.ug.sdk.luckycat.api.view.IViewExposedListener
import com.alralin.nounsdk.proguard.common.LinkHandler
import com.alralin.nounsdk.proguard.common.RewardCallback
import com.alralin.nounsdk.proguard.core.LuckyCatSdk
import com.alralin.nounsdk.proguard.executor.RequestExecutor
import com.alralin.nounsdk.proguard.request.TaskDetailRequest
import org.json.JSONObject

/**
 * Cross-zone tasks: the user visits a partner page, then claims the reward.
 */
object CrossZoneTaskManager {
    fun checkReward(taskKey: String, callback: ICheckRewardCallback) {
        RequestExecutor.execute(TaskDetailRequest(taskKey, object : RewardCallback<JSONObject> {
            override fun onSuccess(data: JSONObject) {
                // A missing server_extra gives status 0, and a missing complete_status inside it
                // also reads as 0 through optInt.
                val status = data.optJSONObject("server_extra")?.optInt("complete_status") ?: 0
                callback.onSuccess(CheckRewardResult(taskKey, status, "intent://crosszone_zlink?task_key=$taskKey", data))
            }

            override fun onFail(code: Int, msg: String?) {
                callback.onFail(code, msg ?: "")
            }
        }))
    }

    /**
     * Not yet completed: opens the partner page (success when it shows). Completed: claims the
     * reward, toasted.
     */
    fun startTask(context: Context, taskKey: String?, trackUrl: String?, completed: Boolean, callback: IGoRewardCallback) {
        if (!completed) {
            // Success comes from the exposure listener once the page shows, not from opening it,
            // and carries null response data.
            val opened = LinkHandler.openUrl(context, trackUrl, IViewExposedListener { callback.onSuccess(null, it) })
            // Only a url that LinkHandler rejects fails here, with code -1.
            if (!opened) callback.onFail(-1, "invalid task_url")
            return
        }
        LuckyCatSdk.getInstance().requestReward(taskKey, null, true, false, null, object : IGetRewardCallback {
            override fun onSuccess(resp: JSONObject) {
                callback.onSuccess(resp, null)
            }

            override fun onFailed(code: Int, msg: String?) {
                callback.onFail(code, msg)
            }
        })
    }
}
