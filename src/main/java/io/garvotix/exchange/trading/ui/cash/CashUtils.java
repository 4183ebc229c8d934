/*
 * Empty final class; its public constructor ignores its int argument.
 */
package io.garvotix.exchange.trading.ui.cash;

public final class CashUtils {

    public CashUtils(int i) {
        this();
    }

    private CashUtils() {
    }
}
