/*
 * Empty type; the public constructor discards its int and invokes the private constructor.
 */
package io.garvotix.exchange.trading.ui.futures.dialog;

public final class FuturesDialogUtilsP {
    public FuturesDialogUtilsP(int marker) {
        this();
    }

    private FuturesDialogUtilsP() {
    }
}
