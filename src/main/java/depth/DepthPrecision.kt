package depth


/**
 * Decimal places of an order-book merge precision: "0.01" gives 2, "0.5" gives 1, "1" and "10"
 * give 0. Text that is not a number gives 0.
 */
object DepthPrecision {

    @JvmStatic
    fun scaleOf(precision: String): Int {
        val value = precision.trim().toBigDecimalOrNull() ?: return 0
        if (value.signum() == 0) return 0
        return maxOf(0, value.stripTrailingZeros().scale())
    }
}
