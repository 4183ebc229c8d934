package io.garvotix.exchange.utils

import java.math.BigDecimal

/**
 * BigDecimal helpers for the calculators and position views: any number or number text becomes
 * a BigDecimal (0 when it is missing or not a number), and number texts are shown without
 * trailing zeros or without their sign.
 */
object BigDecimalUtils {

    /**
     * The value as a BigDecimal: a BigDecimal as it is, a double through its shortest decimal
     * form (1.1 stays 1.1), a text with its grouping commas ignored. Null, NaN, infinity
     * and non-numbers give [BigDecimal.ZERO].
     */
    @JvmStatic
    fun bigDecimal(value: Any?): BigDecimal = parse(value) ?: BigDecimal.ZERO

    /** The text as a BigDecimal, as [bigDecimal]: `"-1.5".bigDecimal()`. */
    @JvmStatic
    fun String?.bigDecimal(): BigDecimal = bigDecimal(this as Any?)

    /**
     * The number without trailing zeros and never in exponent form: "10.500" gives "10.5",
     * "100.00" gives "100". A value that is not a number comes back as its text ("" for null).
     */
    @JvmStatic
    fun stripZeros(value: Any?): String {
        val number = parse(value) ?: return value?.toString() ?: ""
        return plain(number)
    }

    /**
     * The number without its sign and without trailing zeros: "-1.500" gives "1.5". A value that
     * is not a number comes back as its text ("" for null).
     */
    @JvmStatic
    fun abs(value: Any?): String {
        val number = parse(value) ?: return value?.toString() ?: ""
        return plain(number.abs())
    }

    private fun parse(value: Any?): BigDecimal? = when (value) {
        null -> null
        is BigDecimal -> value
        is Double -> if (value.isNaN() || value.isInfinite()) null else BigDecimal.valueOf(value)
        is Float -> if (value.isNaN() || value.isInfinite()) null else BigDecimal(value.toString())
        is Number -> value.toString().toBigDecimalOrNull()
        else -> {
            val text = value.toString().trim().replace(",", "")
            if (text.isEmpty()) null else text.removePrefix("+").toBigDecimalOrNull()
        }
    }

    private fun plain(number: BigDecimal): String {
        if (number.signum() == 0) return "0"
        return number.stripTrailingZeros().toPlainString()
    }
}
