/*
 * Notified with the new state after each login success or logout.
 */
package com.alralin.nounsdk.proguard.login

/**
 * 登录状态监听
 */
interface LoginStateListener {
    fun onLoginStateChanged(isLoggedIn: Boolean)
}
