package com.alralin.nounsdk.proguard.withdrawimpl

/**
 * Variant "自动提现": the withdrawal is marked automatic.
 */
class AutoWithdrawService : DefaultWithdrawService("auto")
