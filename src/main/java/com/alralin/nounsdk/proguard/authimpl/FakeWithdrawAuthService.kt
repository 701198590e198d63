package com.alralin.nounsdk.proguard.authimpl

import com.alralin.nounsdk.proguard.auth.IWithdrawAuthService
import com.alralin.nounsdk.proguard.core.EventTracker

/**
 * Test variant "真授权假提现": the authorisation is the real one (a signed-in user).
 */
class FakeWithdrawAuthService : IWithdrawAuthService {
    override fun isAuthorized(): Boolean = EventTracker.getInstance().isLogin()
}
