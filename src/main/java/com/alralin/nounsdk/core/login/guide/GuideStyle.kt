package com.alralin.nounsdk.core.login.guide

/**
 * 登录引导场景：新人红包、提现
 */
enum class GuideStyle {
    RED_PACKET,
    WITHDRAW
}
