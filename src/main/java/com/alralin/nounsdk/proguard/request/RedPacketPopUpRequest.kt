/*
 * Posts an empty body to the red packet pop-up endpoint and answers the callback on the main
 * thread, with the parsed pop-up info or with the error code and err_tips.
 */
package com.alralin.nounsdk.proguard.request

import com.bytedance.ug.sdk.luckycat.api.model.RedPacketPopUpInfo
import com.bytedance.ug.sdk.luckycat.utils.ResponseUtils
import com.alralin.nounsdk.proguard.common.MainThreadExecutor
import com.alralin.nounsdk.proguard.executor.RequestExecutor
import org.json.JSONObject

/**
 * Asks the reward service whether a red packet pop-up is due.
 */
class RedPacketPopUpRequest(private val callback: Callback) : Runnable {
    interface Callback {
        fun onSuccess(info: RedPacketPopUpInfo)

        fun onFail(code: Int, msg: String)
    }

    override fun run() {
        val response = RequestExecutor.post("/reward/customer/popup/red_packet", JSONObject())
        val code = ResponseUtils.getIntErrorCode(response)
        val data = response.optJSONObject("data")
        MainThreadExecutor.post {
            // Success needs both code 0 and a data object; code 0 with no data goes to onFail with
            // code 0 and whatever err_tips holds.
            if (code == 0 && data != null) {
                callback.onSuccess(RedPacketPopUpInfo.extract(data))
            } else {
                callback.onFail(code, response.optString("err_tips"))
            }
        }
    }
}
