package com.alralin.nounsdk.proguard.withdraw

import java.math.BigDecimal

object AmountFormatter {
    /**
     * Fen as yuan without trailing zeros: 100 gives "1", 150 gives "1.5", 5 gives "0.05".
     */
    @JvmStatic
    fun format(amount: Int): String = BigDecimal(amount).movePointLeft(2).stripTrailingZeros().toPlainString()
}
