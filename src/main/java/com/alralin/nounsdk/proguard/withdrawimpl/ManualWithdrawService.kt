package com.alralin.nounsdk.proguard.withdrawimpl

/**
 * Variant "手动提现": the withdrawal is marked manual.
 */
class ManualWithdrawService : DefaultWithdrawService("manual")
