package io.garvotix.exchange.trading.ui.futures.dialog;

import io.garvotix.exchange.trading.entitytype.MarketTradeType;

public abstract class TradeTypeSwitchMap {

    /**
     * Maps MarketTradeType ordinals to switch cases: AMOUNT is 1, TRADE_MARGIN is 2, any other
     * type is 0.
     */
    public static final int[] $SwitchMap$io$garvotix$exchange$trading$entitytype$MarketTradeType;

    static {
        int[] map = new int[MarketTradeType.values().length];
        map[MarketTradeType.AMOUNT.ordinal()] = 1;
        map[MarketTradeType.TRADE_MARGIN.ordinal()] = 2;
        $SwitchMap$io$garvotix$exchange$trading$entitytype$MarketTradeType = map;
    }
}
