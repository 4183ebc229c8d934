/*
 * No fields or methods; the int argument is unused by its public constructor.
 */
package io.garvotix.exchange.trading.ui.futures.dialog;

public final class FuturesDialogUtils {

    public FuturesDialogUtils(int marker) {
        this();
    }

    private FuturesDialogUtils() {
    }
}
