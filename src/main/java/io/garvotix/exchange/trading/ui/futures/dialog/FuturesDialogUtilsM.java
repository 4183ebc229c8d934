/*
 * Member-less class whose int constructor ignores the value and forwards to the private one.
 */
package io.garvotix.exchange.trading.ui.futures.dialog;

public final class FuturesDialogUtilsM {
    public FuturesDialogUtilsM(int marker) {
        this();
    }

    private FuturesDialogUtilsM() {
    }
}
