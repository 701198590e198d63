/*
 * Runs WeChat login and logout through the game account service and keeps the logged-in user in
 * memory, mirrored to the "userinfo" preference store. login replies at once when a user is
 * already held, checks that WeChat is installed, then hands a WxLoginCallback to wxLogin. That
 * callback sets userInfo and loggedIn, saves them, passes the tokens to RewardSDK and notifies
 * listeners. logout clears the same state, the stored values and the RewardSDK token cache.
 * restoreSession should run before the first login or isLoggedIn call so a saved user is picked
 * up.
 */
package com.alralin.nounsdk.proguard.login

import android.content.Context
import android.content.pm.PackageManager
import android.os.SystemClock
import android.util.Log
import com.bytedance.pangrowth.reward.api.RewardSDK
import com.bytedance.sdk.dp.utils.SPUtils
import com.alralin.nounsdk.proguard.util.EventReporter
import com.ss.union.game.sdk.LGAccountManager
import com.ss.union.game.sdk.account.callback.IWxLoginCallback
import com.ss.union.game.sdk.core.base.account.model.User
import org.json.JSONObject

/**
 * 登录服务
 *
 * 负责微信授权登录与登出流程，维护登录态与用户信息。
 * 登录成功后通过 [RewardSDK.transmitWxTokenToSDK] 透传 token。
 *
 * 使用方式：
 * ```kotlin
 * LoginService.login(context, object : LoginCallback {
 *     override fun onLoginSuccess(userInfo: UserInfo) { ... }
 *     override fun onLoginFailed(errorCode: Int, errorMsg: String) { ... }
 * }, enterFrom = "drama_center")
 * ```
 */
object LoginService {
    /**
     * Lets Java code reach the singleton as the static field LoginService.instance.
     */
    @JvmField
    val instance = this

    /**
     * userInfo and loggedIn are set and cleared together by restoreSession,
     * WxLoginCallback.onSuccess and logout, and login checks both.
     */
    private var userInfo: UserInfo? = null
    private var loggedIn = false
    /**
     * Kept in registration order without duplicates, since addListener checks membership first;
     * notifyLoginStateChanged walks it in that order.
     */
    private val listeners = mutableListOf<LoginStateListener>()

    /**
     * 从本地 SP 恢复登录态。
     */
    fun restoreSession() {
        // Only a stored uid above zero counts as a session; otherwise the in-memory state is left
        // as it was.
        loadUserInfo()?.let { restored ->
            userInfo = restored
            loggedIn = true
        }
    }

    fun isLoggedIn(): Boolean = loggedIn

    fun getUserInfo(): UserInfo? = userInfo

    fun login(context: Context, callback: LoginCallback, enterFrom: String) {
        // Already logged in: reply at once with the held user, without starting WeChat or
        // reporting any event.
        if (isLoggedIn() && getUserInfo() != null) {
            callback.onLoginSuccess(getUserInfo()!!)
            return
        }
        // The start event fires before the install check, so a missing-WeChat failure still
        // produces a start and a result event.
        reportLoginStart(enterFrom)
        // The elapsed-realtime clock is monotonic, so reported durations are not affected by
        // wall-clock changes; WxLoginCallback gets this start time to measure its own result.
        val startTime = SystemClock.elapsedRealtime()
        if (!isWeChatInstalled(context)) {
            // -2 marks WeChat not installed; WxLoginCallback uses -1 for an empty user and passes
            // platform codes through.
            callback.onLoginFailed(-2, "登录失败，请安装微信后重试")
            reportLoginResult(-2, SystemClock.elapsedRealtime() - startTime, enterFrom)
            return
        }

        val loginCallback = WxLoginCallback(
            callback, startTime, enterFrom
        )
        // The outcome goes to WxLoginCallback, not back through this method.
        LGAccountManager.getAccountService().wxLogin(loginCallback)
    }

    fun logout(context: Context, callback: LogoutCallback, enterFrom: String = "") {
        // Not logged in: finish immediately without reporting, clearing storage or notifying
        // listeners.
        if (!isLoggedIn()) {
            Log.d("LoginService", "")
            callback.onLogoutFinished()
            return
        }
        reportLogout(enterFrom)
        // Memory, storage (uid 0 reads back as no user) and the token cache are cleared before
        // listeners and the callback run, so they already see getUserInfo() as null.
        userInfo = null
        loggedIn = false
        saveUserInfo(null)
        RewardSDK.clearWXTokenCache()
        notifyLoginStateChanged(false)
        callback.onLogoutFinished()
    }

    fun addListener(listener: LoginStateListener) {
        if (listener !in listeners) listeners.add(listener)
    }

    fun removeListener(listener: LoginStateListener) {
        listeners.remove(listener)
    }

    /**
     * Runs synchronously on the caller's thread; after a login that is the thread the WeChat
     * callback arrives on.
     */
    fun notifyLoginStateChanged(isLoggedIn: Boolean) {
        for (listener in listeners) listener.onLoginStateChanged(isLoggedIn)
    }

    // ─── Persistence ───

    private fun loadUserInfo(): UserInfo? {
        // Missing keys read as uid 0 and empty strings, and a uid of 0 or less means no saved
        // user, which is how saveUserInfo(null) ends a session.
        val uid = SPUtils.getInstance("userinfo").getLong("uid", 0L)
        val nickName = SPUtils.getInstance("userinfo").getString("nickName", "")
        val avatar = SPUtils.getInstance("userinfo").getString("avatar", "")
        return if (uid > 0) UserInfo(uid, nickName, avatar) else null
    }

    private fun saveUserInfo(info: UserInfo?) {
        // null writes the same defaults that loadUserInfo treats as absent instead of removing the
        // keys.
        SPUtils.getInstance("userinfo").put("uid", info?.uid ?: 0L)
        SPUtils.getInstance("userinfo").put("nickName", info?.nickName ?: "")
        SPUtils.getInstance("userinfo").put("avatar", info?.avatar ?: "")
    }

    // ─── Helpers ───

    private fun isWeChatInstalled(context: Context): Boolean {
        // Installed means the package manager resolves the package below; any throwable, including
        // not found, counts as not installed.
        return try {
            context.packageManager.getPackageInfo("com.tencent.mm", PackageManager.GET_SIGNATURES)
            true
        } catch (_: Throwable) {
            false
        }
    }

    private fun reportLoginResult(code: Int, duration: Long, enterFrom: String) {
        // Result event fields: entry point, elapsed milliseconds and code, which is 0 on success.
        val json = JSONObject()
        json.put("enter_from", enterFrom)
        json.put("duration", duration)
        json.put("code", code)
        EventReporter.logEvent("noun_login_result", json)
    }

    private fun reportLoginStart(enterFrom: String) {
        val json = JSONObject()
        json.put("enter_from", enterFrom)
        EventReporter.logEvent("noun_login_start", json)
    }

    private fun reportLogout(enterFrom: String) {
        val json = JSONObject()
        json.put("enter_from", enterFrom)
        EventReporter.logEvent("noun_logout", json)
    }

    /**
     * Carries one attempt's caller callback, start time and entry point, and writes LoginService's
     * private state directly, since the enclosing object's members are reachable by name.
     */
    class WxLoginCallback(
        private val callback: LoginCallback,
        private val startTime: Long,
        private val enterFrom: String
    ): IWxLoginCallback {
        override fun onSuccess(user: User?) {
            // A null user or uid fails with code -1 and leaves the login state unchanged.
            if (user == null || user.uid == null) {
                callback.onLoginFailed(-1, "登录失败，请稍后重试")
                reportLoginResult(
                    -1,
                    SystemClock.elapsedRealtime() - startTime,
                    enterFrom
                )
                return
            }

            val info = UserInfo(
                uid = user.uid.toLong(),
                nickName = user.nick_name,
                avatar = user.avatar
            )
            // State and storage are updated before the caller and listeners hear of success, so
            // getUserInfo() already returns info inside those callbacks.
            userInfo = info
            loggedIn = true
            saveUserInfo(info)

            // Pass the WX token on to RewardSDK
            RewardSDK.clearWXTokenCache()
            // The cache is cleared first, so tokens from an earlier login are not kept next to
            // these.
            RewardSDK.transmitWxTokenToSDK(
                user.access_token, user.refresh_token, user.open_id
            )
            callback.onLoginSuccess(info)
            notifyLoginStateChanged(true)
            // Code 0 marks success in the result event.
            reportLoginResult(
                0,
                SystemClock.elapsedRealtime() - startTime,
                enterFrom
            )
        }

        /**
         * The platform's errCode is forwarded and reported unchanged, but the caller gets a fixed
         * message instead of errMsg; login state is not touched.
         */
        override fun onFail(errCode: Int, errMsg: String?) {
            Log.d("LoginService", "wx login onFail, code = $errCode, message= $errMsg")
            callback.onLoginFailed(errCode, "登录失败，请稍后重试")
            reportLoginResult(
                errCode,
                SystemClock.elapsedRealtime() - startTime,
                enterFrom
            )
        }

    }

}
