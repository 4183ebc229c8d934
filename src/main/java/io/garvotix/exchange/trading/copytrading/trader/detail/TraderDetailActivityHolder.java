/*
 * Holds a final reference to a TraderDetailActivity, set once at construction.
 */
package io.garvotix.exchange.trading.copytrading.trader.detail;

public final class TraderDetailActivityHolder {
    public final TraderDetailActivity _act;

    public TraderDetailActivityHolder(TraderDetailActivity activity) {
        _act = activity;
    }
}
