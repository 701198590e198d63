package com.alralin.nounsdk.proguard.core

import com.alralin.nounsdk.proguard.wallet.WalletManager

/**
 * Startup work of the LuckyCat core: loads the wallet, which also starts its daily refresh.
 */
object StartupTasks {
    fun run() {
        WalletManager.queryCurrentReward()
    }
}
