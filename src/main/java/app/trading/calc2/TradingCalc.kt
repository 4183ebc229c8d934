package app.trading.calc2

import io.garvotix.exchange.utils.DecimalUtil

/**
 * Price arithmetic shared by the trading, market and kline screens.
 */
object TradingCalc {
    /**
     * Change from the open price to the current price in percent: open 100 and price 105 give
     * 5.0. A missing, unparsable or zero open price gives 0.
     */
    @JvmStatic
    fun percentChange(open: String?, price: String?): Double {
        val openValue = DecimalUtil.getSafeDouble(open)
        if (openValue == 0.0) return 0.0
        val priceValue = DecimalUtil.getSafeDouble(price)
        return (priceValue - openValue) / openValue * 100
    }

    /** The object itself, for Java callers that reach the members through a field. */
    @JvmField
    val instance: TradingCalc = this

    /**
     * Trading volume of an order, price × amount, rounded down to [scale] decimals: price "2.5"
     * and amount "4" at scale 2 give "10.00". Blank or non-numeric input gives "".
     */
    fun divideSafe(scale: Int, price: String?, amount: String?): String {
        val priceValue = price?.trim()?.toBigDecimalOrNull() ?: return ""
        val amountValue = amount?.trim()?.toBigDecimalOrNull() ?: return ""
        return priceValue.multiply(amountValue).setScale(scale, java.math.RoundingMode.DOWN).toPlainString()
    }

    /**
     * Decimal places of a depth step: "0.01" gives 2, "1" gives 0 and "10" gives -1. A missing or
     * non-numeric step gives 0.
     */
    @JvmStatic
    fun precisionOf(depth: String?): Int {
        val step = depth?.trim()?.toBigDecimalOrNull() ?: return 0
        return step.stripTrailingZeros().scale()
    }
}
