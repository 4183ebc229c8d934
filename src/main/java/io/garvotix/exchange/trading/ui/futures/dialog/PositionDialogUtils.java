/*
 * Stateless class; its int constructor drops the argument and calls the private one.
 */
package io.garvotix.exchange.trading.ui.futures.dialog;

public final class PositionDialogUtils {

    public PositionDialogUtils(int marker) {
        this();
    }

    private PositionDialogUtils() {
    }
}
