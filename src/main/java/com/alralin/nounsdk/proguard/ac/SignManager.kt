/*
 * Picks a signer at random from its map for each request. Since only "1" is registered,
 * DefaultSigner always does the signing.
 */
package com.alralin.nounsdk.proguard.ac

import com.bytedance.pangrowth.net.k3.Request

/**
 * 签名管理器，持有已注册的SignStrategy策略，每次随机选取其一进行签名。
 */
internal object SignManager : SignStrategy {
    private val strategies = hashMapOf<String, SignStrategy>(
        "1" to DefaultSigner()
    )

    override fun sign(request: Request): Request {
        val signer = strategies.values.random()
        return signer.sign(request)
    }

}
