package com.alralin.nounsdk.proguard.signin

import android.app.AlertDialog
import android.content.Context
import com.bytedance.ug.sdk.luckycat.api.callback.IGetRewardCallback
import com.bytedance.ug.sdk.luckycat.api.callback.IGoRewardCallback
import com.bytedance.ug.sdk.luckycat.api.service.IWalletService
import com.bytedance.ug.sdk.luckycat.api.utils.ServiceManager
import com.bytedance.ug.sdk.luckycat.api.view.IEventListener
import com.bytedance.ug.sdk.luckycat.api.view.IExposeView
import com.alralin.nounsdk.proguard.common.LinkHandler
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
     * Signs in: the reward is toasted and shown in a dialog, and the wallet refreshed. The caller
     * gets the dialog as the view, which reports "dismiss" when it closes.
     */
    fun getReward(context: Context, callback: IGoRewardCallback) {
        LuckyCatSdk.getInstance().requestReward("sign_in", null, true, false, null, object : IGetRewardCallback {
            override fun onSuccess(resp: JSONObject) {
                ServiceManager.getInstance().getService(IWalletService::class.java).notifyUpdateWallet()
                val listeners = mutableListOf<IEventListener>()
                AlertDialog.Builder(context).setTitle("签到成功").setMessage(LinkHandler.parseToast(resp)?.content)
                    .setPositiveButton("好的", null)
                    .setOnDismissListener { listeners.forEach { it.onEvent("dismiss", emptyMap()) } }
                    .show()
                callback.onSuccess(resp, IExposeView { listeners.add(it) })
            }

            override fun onFailed(code: Int, msg: String?) {
                callback.onFail(code, msg)
            }
        })
    }
}
