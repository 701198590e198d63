/*
 * Receives a login result: the user on success, otherwise a code and message.
 */
package com.alralin.nounsdk.proguard.login

/** 登录结果回调 */
interface LoginCallback {
    fun onLoginSuccess(userInfo: UserInfo)
    fun onLoginFailed(errorCode: Int, errorMsg: String)
}
