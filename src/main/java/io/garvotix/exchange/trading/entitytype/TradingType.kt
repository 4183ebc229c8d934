/*
 * Buy or sell side, each carrying a lowercase name string.
 */
package io.garvotix.exchange.trading.entitytype

enum class TradingType(val tradingTypeName: String) {
    BUY("buy"),
    SELL("sell"),
    ;

    /**
     * True only for BUY, compared by name string.
     */
    val isBuy: Boolean
        get() = tradingTypeName == BUY.tradingTypeName
}
