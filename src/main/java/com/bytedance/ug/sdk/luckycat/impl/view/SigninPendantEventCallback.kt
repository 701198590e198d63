package com.bytedance.ug.sdk.luckycat.impl.view

/**
 * Told each time a sign-in attempt ends (page dismissed or failure).
 */
interface SigninPendantEventCallback {
    fun onTaskFinished()
}
