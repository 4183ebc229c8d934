/*
 * Lists chart drawing options: two no-draw markers followed by seven indicator types.
 */
package io.garvotix.exchange.kline.util;

public enum MainDrawType {
    NO_MAIN_DRAW,
    NO_SUB_DRAW,
    MA,
    BOLL,
    EMA,
    MACD,
    KDJ,
    RSI,
    WR,
}
