/*
 * Stateless holder; its int constructor discards the argument and defers to the private
 * constructor.
 */
package io.garvotix.exchange.trading.ui.futures.dialog;

public final class DialogArgsHolder {

    public DialogArgsHolder(int marker) {
        this();
    }

    private DialogArgsHolder() {
    }
}
