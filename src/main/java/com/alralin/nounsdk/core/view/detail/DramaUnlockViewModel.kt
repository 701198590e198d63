/*
 * Queries and claims a one-time reward task, custom_task_1, through RewardSDK and publishes the
 * outcome to observers. queryRewardProgress reads the task status, and claimReward marks the task
 * done, passing the ecpm last given to setEcpmInfo. Both share isProcessing, so only one request
 * runs at a time. Each request posts LOADING to results. Each callback clears the flag, posts a
 * reward event carrying SUCCESS or FAILED and an is_received extra to rewardLiveData, logs an
 * analytics event and posts LOAD_FINISHED.
 */
package com.alralin.nounsdk.core.view.detail

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.bytedance.pangrowth.reward.api.RewardSDK
import com.bytedance.ug.sdk.luckycat.api.custom_task.AutoRewardResult
import com.bytedance.ug.sdk.luckycat.api.custom_task.IOneTimeTaskCallback
import com.bytedance.ug.sdk.luckycat.api.custom_task.IUpdateOneTimeTaskCallback
import com.bytedance.ug.sdk.luckycat.api.custom_task.Reward
import com.bytedance.ug.sdk.luckycat.api.custom_task.TaskExtra
import com.bytedance.ug.sdk.luckycat.api.custom_task.TaskStatus
import com.alralin.nounsdk.api.EcpmInfo
import com.alralin.nounsdk.core.base.BaseViewModel
import com.alralin.nounsdk.proguard.util.EventReporter
import org.json.JSONObject

class DramaUnlockViewModel : BaseViewModel() {

    /**
     * Supplies the ecpm for claimReward; while null, the claim sends 0.
     */
    private var ecpmInfo: EcpmInfo? = null
    /**
     * Set before a request starts and cleared in each callback; while true, further calls return
     * without posting any event.
     */
    private var isProcessing = false

    /**
     * Carries the reward list of the last query or claim; its is_received extra says whether the
     * reward counts as claimed.
     */
    val rewardLiveData = MutableLiveData<BaseViewModel.Event<List<Reward>>>()

    fun setEcpmInfo(info: EcpmInfo?) {
        this.ecpmInfo = info
    }

    fun queryRewardProgress() {
        // A second call during a pending request is dropped, so observers see only the events of
        // the first.
        if (isProcessing) {
            Log.w("DramaUnlockViewModel", "queryRewardProgress is processing")
            return
        }
        isProcessing = true
        this.postToMain(
            this.results,
            BaseViewModel.Event<BaseViewModel.UiEvent>(BaseViewModel.UiEvent.LOADING),
        )

        // claimReward uses the same key, so a query reads the status of the task a claim
        // completes.
        val taskKey = "custom_task_1"
        // 获取任务当前状态
        RewardSDK.getOneTimeTaskStatus(
            taskKey,
            object : IOneTimeTaskCallback {
                // 获取成功回调
                override fun onSuccess(taskStatus: TaskStatus) {
                    isProcessing = false
                    // is_received is true only when rewardStatus is 2, the claimed state per
                    // formatRewardStatus.
                    val event = BaseViewModel.Event<List<Reward>>(taskStatus.taskStep.rewardList)
                    event.setResult(BaseViewModel.Status.SUCCESS)
                    event.setExtra(
                        mapOf("is_received" to (taskStatus.taskStep.rewardStatus == 2)),
                    )
                    this@DramaUnlockViewModel.postToMain(this@DramaUnlockViewModel.rewardLiveData, event)
                    EventReporter.instance.logEvent(
                        "task_reward_query",
                        JSONObject().apply {
                            put("request_status", "success")
                        },
                    )
                    // 格式化taskStatus 为 string
                    Log.d("DramaUnlockViewModel", "query success: taskStatus = ${formatRewardStatus(taskStatus)}")
                    this@DramaUnlockViewModel.postToMain(
                        this@DramaUnlockViewModel.results,
                        BaseViewModel.Event<BaseViewModel.UiEvent>(BaseViewModel.UiEvent.LOAD_FINISHED),
                    )
                }

                override fun onFailed(errCode: Int, errMsg: String) {
                    isProcessing = false
                    // A failed query yields an empty list and is_received false, so it reads the
                    // same as not yet claimed.
                    val event = BaseViewModel.Event<List<Reward>>(emptyList<Reward>())
                    event.setResult(BaseViewModel.Status.FAILED)
                    event.setExtra(
                        mapOf("is_received" to false),
                    )
                    this@DramaUnlockViewModel.postToMain(this@DramaUnlockViewModel.rewardLiveData, event)
                    EventReporter.instance.logEvent(
                        "task_reward_query",
                        JSONObject().apply {
                            put("request_status", "fail")
                        },
                    )
                    // 获取失败处理逻辑
                    Log.w("DramaUnlockViewModel", "query fail: code = $errCode, msg = $errMsg")
                    this@DramaUnlockViewModel.postToMain(
                        this@DramaUnlockViewModel.results,
                        BaseViewModel.Event<BaseViewModel.UiEvent>(BaseViewModel.UiEvent.LOAD_FINISHED),
                    )
                }
            },
        )
    }

    /**
     * isRetry does not change the request; it is only reported in the task_reward_get event.
     */
    fun claimReward(isRetry: Boolean) {
        if (isProcessing) {
            Log.w("DramaUnlockViewModel", "queryRewardProgress is processing")
            return
        }
        isProcessing = true
        this.postToMain(
            this.results,
            BaseViewModel.Event<BaseViewModel.UiEvent>(BaseViewModel.UiEvent.LOADING),
        )

        val taskKey = "custom_task_1"
        // 创建任务扩展信息对象
        val mEcpm = ecpmInfo?.ecpm ?: ""
        val taskExtra = TaskExtra(
            0,
            mEcpm.toFloatOrNull()?.toInt() ?: 0,
            0,
        )

        // 创建空的业务扩展信息对象
        val bizExtra = JSONObject("{}")

        // 完成任务
        RewardSDK.updateOneTimeTaskDoneByExtra(
            taskKey,
            false,
            taskExtra,
            object : IUpdateOneTimeTaskCallback {
                // 完成成功回调
                override fun onSuccess(
                    taskStatus: TaskStatus,
                    autoRewardResult: AutoRewardResult,
                ) {
                    isProcessing = false
                    // A successful claim always reports is_received true, with the rewards from
                    // the automatic reward result rather than the task step's list.
                    val event = BaseViewModel.Event<List<Reward>>(autoRewardResult.rewardList)
                    event.setResult(BaseViewModel.Status.SUCCESS)
                    event.setExtra(
                        mapOf("is_received" to true),
                    )
                    this@DramaUnlockViewModel.postToMain(this@DramaUnlockViewModel.rewardLiveData, event)
                    EventReporter.instance.logEvent(
                        "task_reward_get",
                        JSONObject().apply {
                            put("request_status", "success")
                            put("is_retry", isRetry)
                        },
                    )
                    this@DramaUnlockViewModel.postToMain(
                        this@DramaUnlockViewModel.results,
                        BaseViewModel.Event<BaseViewModel.UiEvent>(BaseViewModel.UiEvent.LOAD_FINISHED),
                    )
                    Log.d("DramaUnlockViewModel", "query success: taskStatus = ${formatRewardStatus(taskStatus)}")
                }

                override fun onFailed(errCode: Int, errMsg: String) {
                    isProcessing = false
                    // Mirrors the query failure: an empty list and is_received false, with isRetry
                    // added to the analytics event.
                    val event = BaseViewModel.Event<List<Reward>>(emptyList<Reward>())
                    event.setResult(BaseViewModel.Status.FAILED)
                    event.setExtra(
                        mapOf("is_received" to false),
                    )
                    this@DramaUnlockViewModel.postToMain(this@DramaUnlockViewModel.rewardLiveData, event)
                    EventReporter.instance.logEvent(
                        "task_reward_get",
                        JSONObject().apply {
                            put("request_status", "fail")
                            put("is_retry", isRetry)
                        },
                    )
                    this@DramaUnlockViewModel.postToMain(
                        this@DramaUnlockViewModel.results,
                        BaseViewModel.Event<BaseViewModel.UiEvent>(BaseViewModel.UiEvent.LOAD_FINISHED),
                    )
                    // 失败处理
                    Log.w("DramaUnlockViewModel", "query fail: code = $errCode, msg = $errMsg")
                }
            },
            bizExtra,
        )
    }

    /**
     * Maps the numeric reward status to a label used only in log lines: 0 not completed, 1
     * completed but not claimed, 2 claimed, anything else an empty string.
     */
    private fun formatRewardStatus(status: TaskStatus): String {
        return when (status.taskStep.rewardStatus) {
            0 -> "未完成"
            1 -> "已完成但未领取"
            2 -> "已领取"
            else -> ""
        }
    }

    companion object
}
