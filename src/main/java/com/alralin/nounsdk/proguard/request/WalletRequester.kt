/*
 * Reads the wallet on the request executor and answers on the main thread with the gold and rmb
 * values of the response, or with the error code and err_tips.
 */
package com.alralin.nounsdk.proguard.request

import com.bytedance.ug.sdk.luckycat.api.callback.CurrentRewardData
import com.bytedance.ug.sdk.luckycat.api.callback.IGetRewardOneTimeCallback
import com.bytedance.ug.sdk.luckycat.utils.ResponseUtils
import com.alralin.nounsdk.proguard.common.MainThreadExecutor
import com.alralin.nounsdk.proguard.executor.RequestExecutor
import org.json.JSONObject

object WalletRequester {
    /**
     * Fetches the wallet (gold and cash in fen); the callback runs on the main thread.
     */
    fun requestCurrentReward(callback: IGetRewardOneTimeCallback) {
        // The post returns its response directly, so it runs on the request executor instead of
        // the caller's thread.
        RequestExecutor.execute {
            val response = RequestExecutor.post("/reward/customer/wallet/info", JSONObject())
            val code = ResponseUtils.getIntErrorCode(response)
            val data = response.optJSONObject("data")
            MainThreadExecutor.post {
                if (code == 0 && data != null) {
                    // optInt turns a missing gold or rmb into 0, so a data object without them
                    // still succeeds with zeros.
                    callback.onSuccess(CurrentRewardData(data.optInt("gold"), data.optInt("rmb")))
                } else {
                    callback.onFailed(code, response.optString("err_tips"))
                }
            }
        }
    }
}
