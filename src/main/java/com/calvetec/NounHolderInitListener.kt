package com.calvetec

import com.alralin.nounsdk.api.NounSDK

/**
 * Keeps the init result where the splash reads it, and on success registers the ecpm report.
 */
class NounHolderInitListener : NounSDK.InitListener {
    override fun onInitComplete(isSuccess: Boolean, code: Int, message: String?) {
        NounHolder.isNounSdkInitResult = true
        NounHolder.errCode = code
        NounHolder.errMsg = message ?: ""
        if (isSuccess) {
            NounSDK.nounService()?.registerEcpmCallback(ecpmCallback)
        }
    }

    companion object {
        private val ecpmCallback = NounHolderEcpmCallback()
    }
}
