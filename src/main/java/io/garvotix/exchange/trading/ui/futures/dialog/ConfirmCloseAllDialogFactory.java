/*
 * Builds DialogConfirmCloseAll fragments by packing a symbol, an optional side and a hide flag
 * into the fragment's argument Bundle; the default variant derives the flag from a bitmask.
 */
package io.garvotix.exchange.trading.ui.futures.dialog;

import android.os.Bundle;

public final class ConfirmCloseAllDialogFactory {

    public ConfirmCloseAllDialogFactory(int marker) {
        this();
    }

    private ConfirmCloseAllDialogFactory() {
    }

    // Uses no side; bit 2 of the mask sets isHideCancelAllOrderCK
    public static DialogConfirmCloseAll newInstanceDefault(ConfirmCloseAllDialogFactory factory, String symbol, int mask) {
        // Only the value-2 bit matters: a mask of 3 or 2 gives true, and a mask of 1 or 0 gives
        // false.
        boolean isHideCancelAllOrderCK = (mask & 2) != 0;
        return newInstance(symbol, null, isHideCancelAllOrderCK);
    }

    public static DialogConfirmCloseAll newInstance(String symbol, String side, boolean isHideCancelAllOrderCK) {
        Bundle bundle = new Bundle();
        bundle.putString("symbol", symbol);
        bundle.putBoolean("isHideCancelAllOrderCK", isHideCancelAllOrderCK);
        // A null side leaves the key absent rather than storing null under it.
        if (side != null) {
            bundle.putString("side", side);
        }

        DialogConfirmCloseAll fragment = new DialogConfirmCloseAll();
        fragment.setArguments(bundle);
        return fragment;
    }
}
