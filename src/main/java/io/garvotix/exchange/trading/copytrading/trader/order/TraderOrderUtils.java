/*
 * Stateless class whose public constructor ignores its int and calls the private one.
 */
package io.garvotix.exchange.trading.copytrading.trader.order;

public final class TraderOrderUtils {
    public TraderOrderUtils(int i) {
        this();
    }

    private TraderOrderUtils() {
    }
}
