/*
 * Ties withdraw authorisation to the login state that EventTracker reads from the LuckyCat account
 * configuration.
 */
package com.alralin.nounsdk.proguard.authimpl

import com.alralin.nounsdk.proguard.auth.IWithdrawAuthService
import com.alralin.nounsdk.proguard.core.EventTracker

/**
 * A signed-in user is authorised.
 */
class DefaultWithdrawAuthService : IWithdrawAuthService {
    override fun isAuthorized(): Boolean = EventTracker.getInstance().isLogin()
}
