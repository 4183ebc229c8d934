/*
 * Stateless class whose public int constructor just calls the private constructor.
 */
package io.garvotix.exchange.trading.copytrading.trader.detail;

public final class TraderDetailMenu {
    public TraderDetailMenu(int i) {
        this();
    }

    private TraderDetailMenu() {
    }
}
