/*
 * Stateless class; its public int constructor only delegates to the private constructor.
 */
package io.garvotix.exchange.trading.copytrading.trader.profit;

public final class TraderProfitUtils {
    public TraderProfitUtils(int i) {
        this();
    }

    private TraderProfitUtils() {
    }
}
