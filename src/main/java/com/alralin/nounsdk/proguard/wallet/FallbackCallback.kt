/*
 * Single-method hook that wallet pendant callbacks invoke when a wallet fetch fails.
 */
package com.alralin.nounsdk.proguard.wallet

interface FallbackCallback {
    fun onFallback()
}
