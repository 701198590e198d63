package com.alralin.nounsdk.proguard.meal

import com.bytedance.ug.sdk.luckycat.api.callback.ICheckRewardCallback
import com.bytedance.ug.sdk.luckycat.api.model.CheckRewardResult
import com.alralin.nounsdk.proguard.common.RewardCallback
import com.alralin.nounsdk.proguard.core.LuckyCatConfigManager
import com.alralin.nounsdk.proguard.executor.RequestExecutor
import com.alralin.nounsdk.proguard.request.TaskDetailRequest
import org.json.JSONObject

/**
 * Meal allowance task: one claim per meal time, on the meal page.
 */
object MealTaskManager {
    /**
     * Status 1 when this meal time's allowance can be claimed, else 0; the schema is the meal page.
     */
    fun checkReward(taskKey: String, callback: ICheckRewardCallback) {
        RequestExecutor.execute(TaskDetailRequest(taskKey, object : RewardCallback<JSONObject> {
            override fun onSuccess(data: JSONObject) {
                val status = data.optJSONObject("server_extra")?.optInt("complete_status") ?: 0
                val schema = "${LuckyCatConfigManager.getInstance().getUrlPrefix()}page/task_meal"
                callback.onSuccess(CheckRewardResult(taskKey, status, schema, data))
            }

            override fun onFail(code: Int, msg: String?) {
                callback.onFail(code, msg ?: "")
            }
        }))
    }
}
