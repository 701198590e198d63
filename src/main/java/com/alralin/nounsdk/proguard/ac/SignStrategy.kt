/*
 * Visible only inside this module; callers must use the returned request, not the argument.
 */
package com.alralin.nounsdk.proguard.ac

import com.bytedance.pangrowth.net.k3.Request

/**
 * 签名策略，返回带签名的新请求。
 */
internal interface SignStrategy {
    fun sign(request: Request): Request
}
