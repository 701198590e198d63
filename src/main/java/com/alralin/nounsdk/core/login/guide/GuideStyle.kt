/*
 * Two login guide scenes; names such as WITHDRAW are reported verbatim.
 */
package com.alralin.nounsdk.core.login.guide

/**
 * 登录引导场景，name 作为登录来源与事件类型上报
 */
enum class GuideStyle {
    RED_PACKET,
    WITHDRAW
}
