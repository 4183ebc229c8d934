/*
 * Maps MarketTradeType ordinals to switch cases: AMOUNT to 1, TRADE_MARGIN to 2 and the remaining
 * constants to 0.
 */
package io.garvotix.exchange.trading.ui.futures.dialog;

import io.garvotix.exchange.trading.entitytype.MarketTradeType;

public abstract class TradeTypeSwitchMap {

    public static final int[] MARKET_TRADE_TYPE_CASES;

    static {
        int[] map = new int[MarketTradeType.values().length];
        map[MarketTradeType.AMOUNT.ordinal()] = 1;
        map[MarketTradeType.TRADE_MARGIN.ordinal()] = 2;
        MARKET_TRADE_TYPE_CASES = map;
    }
}
