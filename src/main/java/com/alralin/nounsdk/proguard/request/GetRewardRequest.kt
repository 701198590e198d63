package com.alralin.nounsdk.proguard.request

import com.bytedance.ug.sdk.luckycat.api.callback.IGetRewardCallback
import com.bytedance.ug.sdk.luckycat.utils.ResponseUtils
import com.alralin.nounsdk.proguard.common.MainThreadExecutor
import com.alralin.nounsdk.proguard.executor.RequestExecutor
import org.json.JSONObject

/**
 * Claims the reward of a task. box is sent along with the task key and the extra parameters; with
 * retry, a failed claim is sent once more. The callback gets the answer's data on the main thread.
 */
class GetRewardRequest(
    private val taskKey: String,
    private val box: JSONObject?,
    private val retry: Boolean,
    private val params: Map<String, String>?,
    private val callback: IGetRewardCallback
) : Runnable {
    override fun run() {
        val body = JSONObject(box?.toString() ?: "{}").put("task_key", taskKey)
        params?.forEach { (key, value) -> body.put(key, value) }
        var response = RequestExecutor.post("/reward/customer/task/get_reward", body)
        if (retry && ResponseUtils.getIntErrorCode(response) != 0) {
            response = RequestExecutor.post("/reward/customer/task/get_reward", body)
        }
        val code = ResponseUtils.getIntErrorCode(response)
        MainThreadExecutor.post {
            if (code == 0) {
                callback.onSuccess(response.optJSONObject("data") ?: JSONObject())
            } else {
                callback.onFailed(code, response.optString("err_tips"))
            }
        }
    }
}
