package com.alralin.nounsdk.api

import android.content.Context

/**
 * NounSDK registers NounServiceImpl as the default for this interface through ServiceManager.
 */
interface INounService {
    fun registerEcpmCallback(callback: IEcpmCallback)
    fun unregisterEcpmCallback(callback: IEcpmCallback)

    fun startMainActivity(context: Context)
}
