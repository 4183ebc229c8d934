package io.garvotix.exchange.kline.entity;

import io.garvotix.exchange.trading.ui.entity.DepthData;

/**
 * One row of the K-line order book: the ask and the bid at the same depth. Either side is null
 * when that side of the book has fewer levels.
 */
public class AskBids {

    private DepthData asks;
    private DepthData bids;

    public DepthData getAsks() {
        return asks;
    }

    public void setAsks(DepthData asks) {
        this.asks = asks;
    }

    public DepthData getBids() {
        return bids;
    }

    public void setBids(DepthData bids) {
        this.bids = bids;
    }
}
