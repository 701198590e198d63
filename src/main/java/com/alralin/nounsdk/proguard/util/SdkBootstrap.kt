package com.alralin.nounsdk.proguard.util

import com.alralin.nounsdk.proguard.ecpm.EcpmDispatcher

/**
 * Core bootstrap, run first on every init: hooks the ecpm dispatcher into the reward SDK, so the
 * ecpm of every ad shown reaches the callbacks the host registers.
 */
object SdkBootstrap {
    @JvmStatic
    fun init() {
        // The first reference runs EcpmDispatcher's init, which registers it with RewardSDK.
        EcpmDispatcher.hashCode()
    }
}
