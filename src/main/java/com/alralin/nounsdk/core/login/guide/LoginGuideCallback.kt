package com.alralin.nounsdk.core.login.guide

/**
 * 登录引导弹窗按钮回调
 */
interface LoginGuideCallback {
    fun onConfirm()

    fun onCancel()
}
