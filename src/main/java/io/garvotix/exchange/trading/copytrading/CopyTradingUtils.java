/*
 * Stateless class; its public int constructor just delegates to the private no-argument
 * constructor.
 */
package io.garvotix.exchange.trading.copytrading;

public final class CopyTradingUtils {
    public CopyTradingUtils(int i) {
        this();
    }

    private CopyTradingUtils() {
    }
}
