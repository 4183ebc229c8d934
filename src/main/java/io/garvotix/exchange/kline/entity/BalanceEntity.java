package io.garvotix.exchange.kline.entity;

import io.garvotix.exchange.trading.ui.entity.Balance;

/**
 * The spot balances of both sides of the traded pair, loaded together for the order form.
 */
public class BalanceEntity {

    private Balance baseAsset;
    private Balance quoteAsset;

    public Balance getBaseAsset() {
        return baseAsset;
    }

    public void setBaseAsset(Balance baseAsset) {
        this.baseAsset = baseAsset;
    }

    public Balance getQuoteAsset() {
        return quoteAsset;
    }

    public void setQuoteAsset(Balance quoteAsset) {
        this.quoteAsset = quoteAsset;
    }
}
