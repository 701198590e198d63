/*
 * Both create methods follow one path: a task-detail request for a fixed task key runs on
 * RequestExecutor. On success its callback builds the pendant view, binds the data parsed from the
 * response and hands the view to the caller. On failure it passes the code and message straight to
 * onFailed. model and taskDetail do the parsing, and missing fields read as org.json's opt
 * defaults instead of throwing.
 */
package com.bytedance.ug.sdk.luckycat.impl.new_pendant

import com.bytedance.ug.sdk.luckycat.api.new_pendant.ILevelUpPendant
import com.bytedance.ug.sdk.luckycat.api.new_pendant.IPendantViewCreatedCallback
import com.bytedance.ug.sdk.luckycat.api.new_pendant.IWxPendant
import com.bytedance.ug.sdk.luckycat.api.new_pendant.LevelUpPendantConfig
import com.bytedance.ug.sdk.luckycat.api.new_pendant.WxPendantConfig
import com.bytedance.ug.sdk.luckycat.api.service.IPendantService
import com.bytedance.ug.sdk.luckycat.impl.new_pendant.tasks_pendant.progress_task.RocketPendantView
import com.bytedance.ug.sdk.luckycat.impl.new_pendant.tasks_pendant.progress_task.WxPendantView
import com.alralin.nounsdk.proguard.common.RewardCallback
import com.alralin.nounsdk.proguard.executor.RequestExecutor
import com.alralin.nounsdk.proguard.model.PendantModel
import com.alralin.nounsdk.proguard.model.TaskDetail
import com.alralin.nounsdk.proguard.request.TaskDetailRequest
import org.json.JSONObject

/**
 * Creates the turntable and level-up pendants, bound to their task's progress (and prizes).
 */
class PendantServiceImpl : IPendantService {
    override fun createWxPendant(config: WxPendantConfig, callback: IPendantViewCreatedCallback<IWxPendant>) {
        RequestExecutor.execute(TaskDetailRequest("turntable", object : RewardCallback<JSONObject> {
            override fun onSuccess(data: JSONObject) {
                val view = WxPendantView(config.context, config = config)
                // Only the turntable view also gets the prize list; the level-up view is bound to
                // the progress model alone.
                view.bindTaskDetail(taskDetail(data))
                view.bindModel(model(data))
                callback.onSuccess(view)
            }

            override fun onFail(code: Int, msg: String?) {
                callback.onFailed(code, msg)
            }
        }))
    }

    override fun createLevelUpPendant(config: LevelUpPendantConfig, callback: IPendantViewCreatedCallback<ILevelUpPendant>) {
        RequestExecutor.execute(TaskDetailRequest("levelup", object : RewardCallback<JSONObject> {
            override fun onSuccess(data: JSONObject) {
                val view = RocketPendantView(config.context, config = config)
                view.bindModel(model(data))
                callback.onSuccess(view)
            }

            override fun onFail(code: Int, msg: String?) {
                callback.onFailed(code, msg)
            }
        }))
    }

    private fun model(task: JSONObject): PendantModel {
        // A missing process_info becomes an empty object, so every count reads as 0 instead of
        // failing.
        val info = task.optJSONObject("process_info") ?: JSONObject()
        // The counts are passed by position, so this order must match PendantModel's constructor:
        // limits, action_times, times, daily_times, complete_status.
        return PendantModel(info.optInt("limits"), info.optInt("action_times"), info.optInt("times"),
            info.optInt("daily_times"), info.optInt("complete_status"))
    }

    private fun taskDetail(task: JSONObject): TaskDetail {
        // A missing prize_list gives null prizes, not an empty list. Every element must be an
        // object, because getJSONObject throws otherwise. Example: [{"node_no":1,"amount":5}]
        // gives one Prize with node 1 and amount 5.
        val prizes = task.optJSONArray("prize_list")?.let { list ->
            (0 until list.length()).map { list.getJSONObject(it) }.map {
                TaskDetail.Prize(it.optInt("node_no"), it.optString("type"), it.optString("label"), it.optInt("amount"))
            }
        }
        return TaskDetail(task.optString("task_key"), prizes)
    }
}
