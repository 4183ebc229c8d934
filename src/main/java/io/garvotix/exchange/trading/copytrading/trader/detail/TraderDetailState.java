/*
 * Stateless class; its public constructor discards the int and delegates privately.
 */
package io.garvotix.exchange.trading.copytrading.trader.detail;

public final class TraderDetailState {
    public TraderDetailState(int ignored) {
        this();
    }

    private TraderDetailState() {
    }
}
