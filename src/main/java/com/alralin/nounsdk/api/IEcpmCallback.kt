package com.alralin.nounsdk.api

/**
 * Told the ecpm of every ad the SDK shows.
 */
interface IEcpmCallback {
    fun onEcpm(ecpmInfo: EcpmInfo)
}
