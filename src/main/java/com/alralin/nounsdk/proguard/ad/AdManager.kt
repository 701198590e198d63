/*
 * Plays rewarded task videos through EventTracker's ad config. showAd starts a video and turns its
 * reward events into AdCallback calls. showRewardVideo first fetches the task detail for the slot
 * and plays the video with showAd. If the video closes verified, it claims the reward through
 * claim. The task paths end with onRequestEnd: after onClose for an unverified video, or after
 * onResponse for a request result.
 */
package com.alralin.nounsdk.proguard.ad

import android.app.Activity
import android.content.Context
import com.bytedance.ug.sdk.luckycat.api.callback.IGetRewardCallback
import com.bytedance.ug.sdk.luckycat.api.callback.IRewardVideoAdCallback
import com.bytedance.ug.sdk.luckycat.api.callback.RewardData
import com.alralin.nounsdk.proguard.common.RewardCallback
import com.alralin.nounsdk.proguard.core.EventTracker
import com.alralin.nounsdk.proguard.executor.RequestExecutor
import com.alralin.nounsdk.proguard.request.GetRewardRequest
import com.alralin.nounsdk.proguard.request.TaskDetailRequest
import org.json.JSONObject

/**
 * Rewarded videos through the host's ad config.
 */
object AdManager {

    /**
     * taskKey names the task for both the detail and the claim request. scene becomes the
     * enterFrom of AdParams.
     */
    class AdRequest(val taskKey: String, val scene: String)

    /**
     * Plays the video; a failure to load or show counts as a close without verification.
     */
    fun showAd(context: Context, params: AdParams, callback: AdCallback) {
        /**
         * With no ad config there is nothing to play, so the caller sees an unverified close at
         * once.
         */
        val adConfig = EventTracker.getInstance().getAdConfig()
        if (adConfig == null) {
            callback.onClose(false, JSONObject().put("msg", "no ad config"))
            return
        }
        adConfig.startExcitingVideoAdV2(context, params.rit, object : IRewardVideoAdCallback {
            // Set by a type 2 event, so a later type 7 close can report whether the reward was
            // verified.
            private var verified = false

            override fun onRewardSuccess(rewardData: RewardData) {
                // Other types are ignored. Events 2 then 7 give onVerify(true) then onClose(true),
                // while 7 alone gives onClose(false).
                when (rewardData.type) {
                    2 -> {
                        verified = true
                        callback.onVerify(true, rewardData.extra)
                    }
                    7 -> callback.onClose(verified, rewardData.extra)
                }
            }

            override fun onRewardFail(errorCode: Int, errorMsg: String?, sdkErrorCode: Int) {
                // Reported as an unverified close carrying errorCode and errorMsg; sdkErrorCode is
                // not passed on.
                callback.onClose(false, JSONObject().put("code", errorCode).put("msg", errorMsg))
            }
        })
    }

    /**
     * Plays the task's video (its slot comes from the task detail) and, once verified, claims the
     * task (with adExtra and adFrom): onResponse gets the claim's data, then onRequestEnd. An
     * unfinished video is closed with onClose(false) and, with showToast, a hint.
     */
    fun showRewardVideo(
        activity: Activity,
        request: AdRequest,
        adFrom: String,
        adExtra: JSONObject?,
        showToast: Boolean,
        callback: AdCallback,
        isAgain: Boolean
    ) {
        RequestExecutor.execute(TaskDetailRequest(request.taskKey, object : RewardCallback<JSONObject> {
            override fun onSuccess(data: JSONObject) {
                // A missing task_play_conf or rit leaves the slot empty, and showAd is still
                // called with it.
                val rit = data.optJSONObject("task_play_conf")?.optString("rit") ?: ""
                showAd(activity, AdParams(rit, request.scene), object : AdCallback() {
                    // Only onClose is overridden, so the outer callback gets no onVerify, and the
                    // claim starts only when a verified video closes.
                    override fun onClose(hadVerifySuccess: Boolean, extra: JSONObject?) {
                        if (!hadVerifySuccess) {
                            if (showToast) EventTracker.getInstance().showToast(activity, "看完视频才能获得奖励")
                            callback.onClose(false, extra)
                            callback.onRequestEnd()
                            return
                        }
                        // is_again is sent as the text true or false, alongside ad_from.
                        claim(request.taskKey, adExtra, mapOf("ad_from" to adFrom, "is_again" to isAgain.toString()), callback)
                    }
                })
            }

            // A failed task detail is reported as a failed response rather than a close, since no
            // video was played.
            override fun onFail(code: Int, msg: String?) {
                callback.onResponse(false, null)
                callback.onRequestEnd()
            }
        }))
    }

    private fun claim(taskKey: String, adExtra: JSONObject?, params: Map<String, String>, callback: AdCallback) {
        RequestExecutor.execute(GetRewardRequest(taskKey, adExtra, false, params, object : IGetRewardCallback {
            override fun onSuccess(resp: JSONObject) {
                // The claim's response JSON is passed on as received, then the request is ended.
                callback.onResponse(true, resp)
                callback.onRequestEnd()
            }

            override fun onFailed(code: Int, msg: String?) {
                callback.onResponse(false, null)
                callback.onRequestEnd()
            }
        }))
    }
}
