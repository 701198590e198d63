/*
 * Called when logout completes, including when nobody was logged in.
 */
package com.alralin.nounsdk.proguard.login

/** 登出回调 */
interface LogoutCallback {
    fun onLogoutFinished()
}
