package com.alralin.nounsdk.proguard.withdraw

/**
 * A paid withdrawal: amount in fen and the withdraw type.
 */
class WithdrawResponse(private val amount: Int, private val type: String) {
    fun getAmount(): Int = amount

    fun getType(): String = type
}
