package com.alralin.nounsdk.proguard.auth

/**
 * Whether the user may withdraw cash (the withdraw account is authorised).
 */
interface IWithdrawAuthService {
    fun isAuthorized(): Boolean
}
