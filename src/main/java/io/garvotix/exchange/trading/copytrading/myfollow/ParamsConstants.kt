package io.garvotix.exchange.trading.copytrading.myfollow

/**
 * Argument keys of the position screens opened from the follower's position list (TP/SL setting,
 * one-way and two-way position config): the bundle written by the list is read with these keys.
 */
object ParamsConstants {
    /** Display symbol, e.g. "BTC/USDT". */
    const val SYMBOL = "symbol"

    /** Position side (long / short / both). */
    const val TYPE = "type"

    /** Contract id as the server names it, e.g. "BTCUSDT". */
    const val INSTRUMENT_ID = "instrumentId"

    /** Average entry price of the position. */
    const val SYMBOL_AVG_PX = "symbolAvgPx"

    /** Margin mode: 0 cross, 1 isolated. */
    const val ID = "id"

    const val TP = "tp"
    const val SL = "sl"
    const val QTY = "qty"

    /** Position leverage. */
    const val LEARRAGE = "leverage"

    const val CONTRACT_TYPE = "contractType"
}
