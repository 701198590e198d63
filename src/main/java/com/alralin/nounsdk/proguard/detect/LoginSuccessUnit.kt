/*
 * Checks the host's login implementation by calling the configured account service's login and
 * judging the account it reports. test starts a 30-second timer on the main looper, stores the
 * caller's callback, then calls login. Whichever reports first, the login answer or the timer,
 * clears the stored callback, and that field is the state that keeps the other from reporting. If
 * h.a.a() or its nested configs are null, login is never called and only the timer reports.
 */
package com.alralin.nounsdk.proguard.detect

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

import com.bytedance.pangrowth.reward.PangrowthAccount
import com.bytedance.pangrowth.reward.api.login.IRedLoginCallback
import com.bytedance.pangrowth.reward.core.helper.h
import com.bytedance.ug.sdk.detect.IUnit
import com.bytedance.ug.sdk.detect.IUnitResultCallback
import com.bytedance.ug.sdk.detect.StepGuide
import com.bytedance.ug.sdk.detect.Visibility

class LoginSuccessUnit : IUnit {
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Holds the callback of the test in progress, or null once a result has been reported.
     */
    private var callback: IUnitResultCallback? = null

    // Reports a failure when no login callback arrives within the time limit.
    private val timeoutRunnable =
        Runnable {
            callback?.onFail("检测失败，未收到回调，请检查IAccountService实现，是否在登录成功后回调了IRedLoginCallback.onSuccess")
            callback = null
        }

    override fun name(): String = "登录实现-登录成功"

    override fun visibility(): Visibility = Visibility.PUBLIC

    override fun guide(): List<StepGuide> =
        listOf(
            StepGuide("点击「${name()}」按钮"),
            StepGuide("请模拟登录成功，在30秒内完成登录操作"),
        )

    override fun test(
        context: Context,
        callback: IUnitResultCallback,
    ) {
        // The timer is posted and the field set before login, so a login that answers
        // synchronously still matches the field and can cancel the timer.
        handler.postDelayed(timeoutRunnable, 30_000L)
        this.callback = callback
        val rewardConfig = h.a.a()
        // The cast needs an Activity context; any other Context throws ClassCastException here.
        rewardConfig?.redConfig?.accountService?.login(
            context as Activity,
            null,
            @Suppress("ktlint:standard:indent")
            object : IRedLoginCallback {
                override fun onSuccess(account: PangrowthAccount?) {
                    // After the timeout has reported, or once a later test has begun, a late
                    // answer reports nothing.
                    if (this@LoginSuccessUnit.callback !== callback) return
                    handler.removeCallbacks(timeoutRunnable)
                    this@LoginSuccessUnit.callback = null
                    // A pass needs all three: a non-null account, isLogin true, and userId above
                    // zero, so userId 0 fails.
                    if (account != null && account.isLogin && account.userId > 0L) {
                        callback.onSuccess("")
                    } else {
                        callback.onFail("检测失败，请检查PangrowthAccount，isLogin预期未true，userId预期 > 0")
                    }
                }

                override fun onFailed() {
                    if (this@LoginSuccessUnit.callback !== callback) return
                    handler.removeCallbacks(timeoutRunnable)
                    this@LoginSuccessUnit.callback = null
                    callback.onFail("操作失败，请模拟登录成功，成功后回调IRedLoginCallback.onSuccess")
                }
            },
        )
    }
}
