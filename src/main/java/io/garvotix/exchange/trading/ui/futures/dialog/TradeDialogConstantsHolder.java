/*
 * Stateless holder whose int constructor ignores its argument and delegates to the private one.
 */
package io.garvotix.exchange.trading.ui.futures.dialog;

public final class TradeDialogConstantsHolder {
    public TradeDialogConstantsHolder(int marker) {
        this();
    }

    private TradeDialogConstantsHolder() {
    }
}
