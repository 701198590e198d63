/*
 * An interceptor that signs every request through SignManager before it passes the request down
 * the chain.
 */
package com.alralin.nounsdk.proguard.ac

import com.bytedance.pangrowth.net.k3.Interceptor
import com.bytedance.pangrowth.net.k3.Response

internal class SignInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // 执行签名逻辑
        val request = SignManager.sign(chain.request())
        return chain.proceed(request)
    }
}
