/*
 * Fetches the timer red-packet task state, claims its reward, and launches the rewarded video ad
 * for the short-play timer pendant. The two network methods share one pattern. Each builds a JSON
 * body and posts it from a ThreadPlus worker. Each parses the response into a model only when the
 * code is "RC0000". Each hands the result to a nullable RewardCallback on the main thread through
 * MainThreadExecutor. Failures use fixed codes: -1 for an unusable body, -2 for an empty response
 * and -3 for any thrown error. The ad method reports its outcome through TimerResult rather than a
 * callback.
 */
package com.bytedance.ug.sdk.luckycat.impl.new_pendant.timer_pendant

import android.content.Context
import android.text.TextUtils
import com.bytedance.ug.sdk.luckycat.api.model.ToastContent
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.bytedance.ug.sdk.luckycat.utils.ResponseUtils
import com.bytedance.ug.sdk.luckycat.utils.thread.ThreadPlus
import com.alralin.nounsdk.noun_lite.R
import com.alralin.nounsdk.proguard.ad.AdCallback
import com.alralin.nounsdk.proguard.ad.AdManager
import com.alralin.nounsdk.proguard.ad.AdParams
import com.alralin.nounsdk.proguard.core.EventTracker
import com.alralin.nounsdk.proguard.common.MainThreadExecutor
import com.alralin.nounsdk.proguard.common.ResponseHelper
import com.alralin.nounsdk.proguard.common.RewardCallback
import org.json.JSONArray
import org.json.JSONObject

class ShortPlayRedPacketPresenter {

    /**
     * All members live in the companion and are marked JvmStatic, so Java callers invoke them
     * without an instance, and no mutable state is kept between calls.
     */
    companion object {
        private const val TAG = "ShortPlayRedPacketPresenter"

        @JvmStatic
        fun fetchTimerTaskInfo(callback: RewardCallback<ShortPlayTimerTaskModel>?) {
            // The blocking postRequest must stay off the caller's thread; every callback below is
            // re-posted to the main thread, so callers never see the worker thread.
            ThreadPlus.submitRunnable {
                val extraInfo = JSONObject()
                val taskKeyArray = JSONArray()
                // The request asks for this single task key, which is why only the first entry of
                // the returned tasks array is read later.
                taskKeyArray.put("timer_redpack")
                extraInfo.put("task_keys", taskKeyArray)
                try {
                    val response = EventTracker.getInstance().postRequest(
                        20480,
                        EventTracker.getInstance().baseUrl +
                            "/reward/customer/tasks/detail",
                        extraInfo
                    )
                    val resp = response?.content
                    // A null response and a response with empty content both fall into the -2
                    // branch at the end.
                    if (response != null && !TextUtils.isEmpty(resp)) {
                        Logger.d(TAG, "ShortPlayRedPacketPresenter getShortPlayTimerTaskInfo, content is" +
                                " {$resp}")
                        val respJson = JSONObject(resp)
                        val (respCode, msg) = ResponseHelper.parseCodeAndMessage(respJson)

                        Logger.v(
                            TAG,
                            "getShortPlayTimerTaskInfo, respCode = $respCode, msg = $msg"
                        )
                        var model: ShortPlayTimerTaskModel? = null
                        // Any code other than "RC0000" leaves model null, which ends in
                        // onFail(-1).
                        if (TextUtils.equals(respCode, "RC0000")) {
                            val data = respJson.optJSONObject("data")
                            if (data != null) {
                                val taskArray = data.optJSONArray("tasks")
                                if (taskArray != null) {
                                    // Only index 0 is used; an empty array makes getJSONObject
                                    // throw, and that surfaces as error code -3 from the catch
                                    // block.
                                    val taskObject = taskArray.getJSONObject(0)
                                    // The model is built whenever a task object exists, even if
                                    // the nested objects are absent; missing values fall back to
                                    // "" or 0, so a bare task still counts as success.
                                    model  = ShortPlayTimerTaskModel().apply {
                                        taskObject?.optJSONObject("task_play_conf")
                                            ?.let {
                                                // A missing or null rit becomes "", which
                                                // startExcitingVideoAd later rejects as
                                                // AD_RIT_INVALID.
                                                adRit = ResponseUtils.getRit(it)?.toString() ?: ""
                                            }
                                        val serverExtra = taskObject?.optJSONObject("server_extra")
                                        videoViewingDuration = serverExtra?.optInt("interval") ?: 0
                                        // Remaining count is allowed actions minus actions already
                                        // taken, e.g. action_times 5 and times 2 give 3; missing
                                        // fields count as 0.
                                        residualTaskCount = (serverExtra?.optInt("action_times")
                                            ?: 0) - (serverExtra?.optInt("times") ?: 0)
                                        // Clamps negatives to zero, e.g. action_times 3 and times
                                        // 4 give -1, stored as 0.
                                        residualTaskCount = residualTaskCount.coerceAtLeast(0)
                                        availableGettingCashAmountText = taskObject?.optJSONObject(
                                            "task_show_conf"
                                        )?.let {
                                            it.optString("bubble_desc")
                                        } ?: ""
                                        availableGettingCashMaxAmount = taskObject?.optJSONObject(
                                            "reward"
                                        )?.let {
                                            it.optInt("amount")
                                        } ?: 0
                                    }
                                } else {
                                    Logger.d(
                                        TAG,
                                        "getShortPlayTimerTaskInfo, taskArray is null."
                                    )
                                }
                                // Reaching here with a null model only happens when the tasks
                                // array was missing.
                                if (model == null) {
                                    Logger.d(
                                        TAG,
                                        "getShortPlayTimerTaskInfo, data is null."
                                    )
                                }
                            } else {
                                Logger.d(
                                    TAG,
                                    "getShortPlayTimerTaskInfo, data is null."
                                )
                            }
                        } else {
                            Logger.d(
                                TAG,
                                "getShortPlayTimerTaskInfo, request failed."
                            )
                        }
                        Logger.d(
                            TAG,
                            "getShortPlayTimerTaskInfo, model = {$model}"
                        )
                        // The callback is nullable, so the request and logging still run when no
                        // one listens for the result.
                        if(model != null) {
                            MainThreadExecutor.post {
                                callback?.onSuccess(model)
                            }
                            Logger.d(
                                TAG,
                                "getShortPlayTimerTaskInfo success. model = $model"
                            )
                        } else {
                            MainThreadExecutor.post {
                                callback?.onFail(-1,
                                    "getShortPlayTimerTaskInfo, parse failed.")
                            }
                            Logger.d(
                                TAG,
                                "getShortPlayTimerTaskInfo, model is null."
                            )
                        }

                    } else {
                        MainThreadExecutor.post {
                            callback?.onFail(-2,
                                "getShortPlayTimerTaskInfo, request failed.")

                        }
                        Logger.d(
                            TAG,
                            "getShortPlayTimerTaskInfo the content of resp is null."
                        )
                    }
                } catch (e: Throwable) {
                    // Catching Throwable covers JSON parse errors, a malformed body and request
                    // exceptions alike; all map to code -3 with the exception message.
                    val errorDesc = "getShortPlayTimerTaskInfo, error occurred. msg = ${e.message}"
                    val errCode = -3
                    MainThreadExecutor.post {
                        callback?.onFail(errCode, errorDesc)
                    }
                    Logger.d(TAG, "getShortPlayTimerTaskInfo, errCode = $errCode, msg = ${e.message}")
                }
            }
        }

        @JvmStatic
        fun getReward(adExtra: JSONObject, callback: RewardCallback<TimerRewardModel>?) {
            ThreadPlus.submitRunnable {
                // Writes "task_key" into the caller's own JSONObject rather than a copy, and does
                // so on the worker thread, so the caller's object carries the key afterwards.
                adExtra.put("task_key", "timer_redpack")
                try {
                    val response = EventTracker.getInstance().postRequest(
                        20480,
                        EventTracker.getInstance().baseUrl +
                            "/reward/customer/task/get_reward",
                        adExtra
                    )
                    val resp = response?.content
                    if (response != null && !TextUtils.isEmpty(resp)) {
                        Logger.d(
                            TAG,"$TAG getReward, content is" +
                                " {$resp}")
                        val respJson = JSONObject(resp)
                        val (respCode, msg) = ResponseHelper.parseCodeAndMessage(respJson)

                        Logger.v(
                            TAG,
                            "$TAG getReward, respCode = $respCode, msg = $msg"
                        )
                        var model: TimerRewardModel? = null
                        if (TextUtils.equals(respCode, "RC0000")) {
                            val data = respJson.optJSONObject("data")
                            if (data != null) {
                                // The model is created as soon as "data" exists, so a response
                                // without reward fields still reaches onSuccess with default
                                // values.
                                model = TimerRewardModel()
                                // Missing "reward" or "amount" gives 0.
                                model.realRewardAmount = data.optJSONObject("reward")?.optInt("amount", 0) ?: 0
                                // The "timer_redpack" block is optional; without it the remaining
                                // count and duration keep the model's defaults.
                                data.optJSONObject("timer_redpack")?.let {
                                    // Same clamped difference as in fetchTimerTaskInfo, e.g.
                                    // action_times 4 and times 1 give a remaining count of 3.
                                    model.residualTaskCount = (it.optInt("action_times") -
                                            it.optInt("times")).coerceAtLeast(0)
                                    model.videoViewingDuration = it.optInt("interval")
                                }
                                // 获取 rewardTotalAmount、rewardTotalGoldAmount
                                val rewardDataArray = data.optJSONArray("reward_data_list")
                                if (rewardDataArray != null) {
                                    // Raw amounts default to 0 when their entry is absent.
                                    var rewardAmount = 0
                                    var rewardGoldAmount = 0
                                    // -1 marks a display value that never appeared, so a real
                                    // display value of 0 can still override the raw amount.
                                    var displayGoldAmount = -1
                                    var displayRmbAmount = -1
                                    // Non-object entries are skipped, unknown reward types are
                                    // ignored, and a type that appears twice keeps the later
                                    // value.
                                    for (i in 0 until rewardDataArray.length()) {
                                        val rewardObj = rewardDataArray.optJSONObject(i) ?: continue
                                        when(rewardObj.optString("reward_type")) {
                                            "rmb" -> {
                                                // 原始金额
                                                rewardAmount =
                                                    rewardObj.optInt("reward_amount")
                                            }
                                            "gold" -> {
                                                // 原始金币
                                                rewardGoldAmount =
                                                    rewardObj.optInt("reward_amount")
                                            }
                                            "display_gold" -> {
                                                // 展示金币
                                                displayGoldAmount =
                                                    rewardObj.optInt("reward_amount")
                                            }
                                            "display_rmb" -> {
                                                // 展示金额
                                                displayRmbAmount =
                                                    rewardObj.optInt("reward_amount")
                                            }
                                        }
                                    }
                                    // 展示值优先于原始值
                                    if (displayGoldAmount >= 0) {
                                        // Example: gold 100 with display_gold 120 yields 120; gold
                                        // 100 with no display_gold yields 100.
                                        rewardGoldAmount = displayGoldAmount
                                    }
                                    if (displayRmbAmount >= 0) {
                                        // Example: rmb 30 with display_rmb 0 yields 0, because 0
                                        // passes the >= 0 check.
                                        rewardAmount = displayRmbAmount
                                    }
                                    // Both totals are assigned only when "reward_data_list" is
                                    // present; otherwise they stay at the model's defaults.
                                    model.rewardTotalAmount = rewardAmount
                                    model.rewardTotalGoldAmount = rewardGoldAmount
                                }
                                Logger.d(
                                    TAG,
                                    "$TAG getReward, model is $model"
                                )
                            } else {
                                Logger.d(
                                    TAG,
                                    "$TAG getReward, data is null"
                                )
                            }
                        } else {
                            Logger.d(
                                TAG,
                                "$TAG getReward, request failed."
                            )
                        }
                        // Any path that left model null, whether a non-success code or missing
                        // data, ends in onFail(-1).
                        if (model != null) {
                            MainThreadExecutor.post {
                                callback?.onSuccess(model)
                            }
                            Logger.d(
                                TAG,
                                "$TAG getReward success, model is :$model"
                            )
                        } else {
                            MainThreadExecutor.post {
                                callback?.onFail(-1,
                                    "$TAG getReward, parse failed.")
                            }
                            Logger.d(
                                TAG,
                                "$TAG getReward, mode is null."
                            )
                        }
                    } else {
                        MainThreadExecutor.post {
                            callback?.onFail(-2,
                                "$TAG getReward, request failed.")
                        }
                        Logger.d(
                            TAG,
                            "$TAG getReward the content of resp is null."
                        )
                    }
                } catch (e: Throwable) {
                    val errorDesc = "$TAG getReward, error occurred. msg = ${e.message}"
                    val errCode = -3
                    MainThreadExecutor.post {
                        callback?.onFail(errCode, errorDesc)
                    }
                    Logger.d(TAG, "$TAG getReward, errCode = $errCode, msg = ${e.message}")
                }
            }
        }

        @JvmStatic
        fun startExcitingVideoAd(
            context: Context,
            adRit: String?,
            adExtra: JSONObject,
            enterFrom: String
        ) {
            Logger.d(TAG, "$TAG, startExcitingVideoAd adRit = $adRit")
            // A null or empty rit, including the "" fallback from fetchTimerTaskInfo, is reported
            // as AD_RIT_INVALID and no ad is requested.
            if (adRit.isNullOrEmpty()) {
                TimerResult().withCode(TimerResult.ResultCode.AD_RIT_INVALID).report()
                Logger.d(TAG, "$TAG, startExcitingVideoAd failed, adRit = $adRit")
                return
            }
            AdManager.showAd(
                context,
                AdParams(adRit, enterFrom),
                object : AdCallback() {

                    // Called when the ad verifies the reward; it only shows the timer toast built
                    // from the string resource and does not report a result.
                    override fun onVerify(hadVerifySuccess: Boolean, extra: JSONObject?) {
                        EventTracker.getInstance().showToast(
                            context,
                            ToastContent(
                                null,
                                0,
                                context.resources.getString(R.string.timer_video_ad_toast),
                                null,
                                1
                            )
                        )
                        Logger.d(
                            TAG,
                            "$TAG, ad hadVerifySuccess"
                        )
                    }

                    // The final result is reported here, on close: SUCCESS when verification
                    // happened and VERIFY_FAILED otherwise.
                    override fun onClose(hadVerifySuccess: Boolean, extra: JSONObject?) {
                        Logger.d(TAG, "$TAG, ad close, hadVerifySuccess = $hadVerifySuccess")
                        if (hadVerifySuccess) {
                            TimerResult().withCode(TimerResult.ResultCode.SUCCESS).report()
                        } else {
                            TimerResult().withCode(TimerResult.ResultCode.VERIFY_FAILED).report()
                        }
                    }
                }
            )
        }
    }
}
