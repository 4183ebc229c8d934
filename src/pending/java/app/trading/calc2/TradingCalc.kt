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
}
