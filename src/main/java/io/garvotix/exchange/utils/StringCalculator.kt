package io.garvotix.exchange.utils

import java.math.BigDecimal

/**
 * Exact arithmetic on number texts, for running totals kept as strings (filled amounts and
 * quantities). An empty, null or non-numeric operand counts as 0; results are plain decimal
 * texts without trailing zeros ("2.50" + "0.5" gives "3").
 */
object StringCalculator {

    /** a + b. */
    fun add(a: String?, b: String?): String = text(value(a).add(value(b)))

    /** a × b: price "101.5" times quantity "2" gives "203". */
    fun multiply(a: String?, b: String?): String = text(value(a).multiply(value(b)))

    private fun value(text: String?): BigDecimal = DecimalUtil.getSafeBigDecimal(text)

    private fun text(number: BigDecimal): String =
        if (number.signum() == 0) "0" else number.stripTrailingZeros().toPlainString()
}
