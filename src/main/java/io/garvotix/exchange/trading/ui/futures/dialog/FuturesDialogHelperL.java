/*
 * Empty class; the public int constructor just chains to the private one.
 */
package io.garvotix.exchange.trading.ui.futures.dialog;

public final class FuturesDialogHelperL {
    public FuturesDialogHelperL(int marker) {
        this();
    }

    private FuturesDialogHelperL() {
    }
}
