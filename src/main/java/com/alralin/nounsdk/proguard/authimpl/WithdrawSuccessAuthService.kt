package com.alralin.nounsdk.proguard.authimpl

import com.alralin.nounsdk.proguard.auth.IWithdrawAuthService

/**
 * Test variant "提现成功": always authorised.
 */
class WithdrawSuccessAuthService : IWithdrawAuthService {
    override fun isAuthorized(): Boolean = true
}
