/*
 * Withdraws in two steps: an authorisation check on the caller's thread, then a post to the
 * withdraw endpoint on the request executor, answered on the main thread. The constructor's type
 * is sent with each request.
 */
package com.alralin.nounsdk.proguard.withdrawimpl

import com.bytedance.ug.sdk.luckycat.api.config.RedPacketConfig
import com.bytedance.ug.sdk.luckycat.api.utils.ServiceManager
import com.bytedance.ug.sdk.luckycat.utils.ResponseUtils
import com.alralin.nounsdk.proguard.auth.IWithdrawAuthService
import com.alralin.nounsdk.proguard.common.MainThreadExecutor
import com.alralin.nounsdk.proguard.executor.RequestExecutor
import com.alralin.nounsdk.proguard.withdraw.IWithdrawService
import com.alralin.nounsdk.proguard.withdraw.WithdrawListener
import com.alralin.nounsdk.proguard.withdraw.WithdrawRequest
import com.alralin.nounsdk.proguard.withdraw.WithdrawResponse
import org.json.JSONObject

/**
 * Withdraws through the reward service once the withdraw auth service authorises the user; the
 * listener is answered on the main thread.
 */
open class DefaultWithdrawService(private val type: String = "default") : IWithdrawService {
    private var redPacketConfig: RedPacketConfig? = null

    override fun setRedPacketConfig(config: RedPacketConfig?) {
        redPacketConfig = config
    }

    override fun withdraw(request: WithdrawRequest, extra: JSONObject?, listener: WithdrawListener) {
        if (!ServiceManager.getInstance().getService(IWithdrawAuthService::class.java).isAuthorized()) {
            // This failure is answered at once on the caller's thread, not posted to the main
            // thread.
            listener.onFailure(10013, "未授权提现")
            return
        }
        RequestExecutor.execute {
            // Built from a copy of extra, so the caller's object is not changed; the request
            // fields then overwrite keys of the same name, and params overwrite everything as
            // strings: extra amount 1 with request amount 50 sends 50, but a params amount of "7"
            // sends "7".
            val body = JSONObject(extra?.toString() ?: "{}").put("amount", request.amount)
                .put("task_key", request.taskKey).put("from", request.from).put("type", type).put("info", request.info)
            request.params.forEach { (key, value) -> body.put(key, value) }
            val response = RequestExecutor.post("/reward/customer/withdraw", body)
            val code = ResponseUtils.getIntErrorCode(response)
            val data = response.optJSONObject("data")
            MainThreadExecutor.post {
                // Code 0 with no data object is a failure with code 0.
                if (code == 0 && data != null) {
                    listener.onSuccess(WithdrawResponse(data.optInt("amount"), data.optString("type")))
                } else {
                    listener.onFailure(code, response.optString("err_tips"))
                }
            }
        }
    }
}
