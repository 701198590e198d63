package com.alralin.nounsdk.proguard.signin

import android.content.Context
import com.bytedance.ug.sdk.luckycat.api.callback.IGetRewardCallback
import com.bytedance.ug.sdk.luckycat.api.callback.IGoRewardCallback
import com.bytedance.ug.sdk.luckycat.api.service.IWalletService
import com.bytedance.ug.sdk.luckycat.api.utils.ServiceManager
import com.alralin.nounsdk.proguard.common.MainThreadExecutor
import com.alralin.nounsdk.proguard.core.LuckyCatSdk
import com.alralin.nounsdk.proguard.executor.RequestExecutor
import org.json.JSONObject

/**
 * Daily sign-in (check-in) task.
 */
object SignInTaskManager {
    /**
     * Answers whether today is signed and today's date (yyyyMMdd), on the main thread.
     */
    fun querySignState(callback: (Boolean, String) -> Unit) {
        RequestExecutor.execute {
            val data = RequestExecutor.post("/reward/customer/sign_in/state", JSONObject()).optJSONObject("data") ?: JSONObject()
            MainThreadExecutor.post { callback(data.optBoolean("signed"), data.optString("date")) }
        }
    }

    /**
     * Signs in: the reward is toasted and the wallet refreshed.
     */
    fun getReward(context: Context, callback: IGoRewardCallback) {
        LuckyCatSdk.getInstance().requestReward("sign_in", null, true, false, null, object : IGetRewardCallback {
            override fun onSuccess(resp: JSONObject) {
                ServiceManager.getInstance().getService(IWalletService::class.java).notifyUpdateWallet()
                callback.onSuccess(resp, null)
            }

            override fun onFailed(code: Int, msg: String?) {
                callback.onFail(code, msg)
            }
        })
    }
}
