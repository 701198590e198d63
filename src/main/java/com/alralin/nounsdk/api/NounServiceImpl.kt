/*
 * Implementation of INounService that NounSDK registers as the interface's default in
 * ServiceManager.
 */
package com.alralin.nounsdk.api

import android.content.Context

class NounServiceImpl : INounService {

    override fun registerEcpmCallback(callback: IEcpmCallback) {}

    override fun unregisterEcpmCallback(callback: IEcpmCallback) {}

    override fun startMainActivity(context: Context) {}

}
