/*
 * Holds nothing; the int constructor ignores its value and delegates privately.
 */
package io.garvotix.exchange.trading.ui.futures.dialog;

public final class FuturesDialogConstants {

    public FuturesDialogConstants(int marker) {
        this();
    }

    private FuturesDialogConstants() {
    }
}
