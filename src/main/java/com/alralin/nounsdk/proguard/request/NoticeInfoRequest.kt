/*
 * Posts an empty body to the notice endpoint on whatever thread runs it, then answers the callback
 * on the main thread: with the data object on code 0, else with the code and the server's
 * err_tips.
 */
package com.alralin.nounsdk.proguard.request

import com.bytedance.ug.sdk.luckycat.api.callback.IGetNoticeInfoCallback
import com.bytedance.ug.sdk.luckycat.utils.ResponseUtils
import com.alralin.nounsdk.proguard.common.MainThreadExecutor
import com.alralin.nounsdk.proguard.executor.RequestExecutor
import org.json.JSONObject

/**
 * Fetches the notices (recent withdrawals) shown on the task pages.
 */
class NoticeInfoRequest(private val callback: IGetNoticeInfoCallback) : Runnable {
    override fun run() {
        val response = RequestExecutor.post("/reward/customer/notice/info", JSONObject())
        val code = ResponseUtils.getIntErrorCode(response)
        MainThreadExecutor.post {
            if (code == 0) {
                // A success with no data object still reaches onSuccess, with an empty JSONObject.
                callback.onSuccess(response.optJSONObject("data") ?: JSONObject())
            } else {
                callback.onFailed(code, response.optString("err_tips"))
            }
        }
    }
}
