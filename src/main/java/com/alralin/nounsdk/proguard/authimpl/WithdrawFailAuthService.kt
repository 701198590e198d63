package com.alralin.nounsdk.proguard.authimpl

import com.alralin.nounsdk.proguard.auth.IWithdrawAuthService

/**
 * Test variant "提现失败": never authorised.
 */
class WithdrawFailAuthService : IWithdrawAuthService {
    override fun isAuthorized(): Boolean = false
}
