package io.garvotix.exchange.trading.entitytype;

public enum ConditionalOrderType {
    /**
     * limit
     */
    LIMIT_ORDER(0),
    /**
     * Market
     */
    MARKET_ORDER(1);

    private final int index;

    ConditionalOrderType(int index) {
        this.index = index;
    }


    public final int getIndex() {
        return index;
    }

    /**
     * Is it a market price stop loss
     */
    public final boolean isMarketStop() {
        // True only for MARKET_ORDER (index 1). LIMIT_ORDER gives false.
        return this.index == 1;
    }
}
