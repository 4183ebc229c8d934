/*
 * Empty class whose public constructor ignores its int and calls the private one.
 */
package io.garvotix.exchange.trading.ui.futures.dialog;

public final class CommonDialogUtils {

    public CommonDialogUtils(int marker) {
        this();
    }

    private CommonDialogUtils() {
    }
}
