/*
 * Posts a one-element task_keys array and answers the callback on the main thread with the first
 * task the response lists.
 */
package com.alralin.nounsdk.proguard.request

import com.bytedance.ug.sdk.luckycat.utils.ResponseUtils
import com.alralin.nounsdk.proguard.common.MainThreadExecutor
import com.alralin.nounsdk.proguard.common.RewardCallback
import com.alralin.nounsdk.proguard.executor.RequestExecutor
import org.json.JSONArray
import org.json.JSONObject

/**
 * Fetches one task's detail (play config, progress, prizes); the callback runs on the main thread.
 */
class TaskDetailRequest(private val taskKey: String, private val callback: RewardCallback<JSONObject>) : Runnable {
    override fun run() {
        val response = RequestExecutor.post("/reward/customer/tasks/detail",
            JSONObject().put("task_keys", JSONArray().put(taskKey)))
        // Only the presence of the first task decides success; the error code is not checked here,
        // and a missing data, tasks or first element gives null.
        val task = response.optJSONObject("data")?.optJSONArray("tasks")?.optJSONObject(0)
        MainThreadExecutor.post {
            if (task != null) {
                callback.onSuccess(task)
            } else {
                // The code is read only on this path, so a missing task under code 0 fails with
                // code 0.
                callback.onFail(ResponseUtils.getIntErrorCode(response), "no task $taskKey")
            }
        }
    }
}
