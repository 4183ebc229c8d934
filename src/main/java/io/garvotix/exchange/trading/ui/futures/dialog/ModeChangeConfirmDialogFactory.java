/*
 * Creates a DialogModeChangeConfirm with the title, subtitle and confirm text stored as strings in
 * its argument Bundle.
 */
package io.garvotix.exchange.trading.ui.futures.dialog;

import android.os.Bundle;

public final class ModeChangeConfirmDialogFactory {

    public ModeChangeConfirmDialogFactory(int marker) {
        this();
    }

    private ModeChangeConfirmDialogFactory() {
    }

    public static DialogModeChangeConfirm newInstance(String title, String subTitle, String confirmTxt) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("subTitle", subTitle);
        bundle.putString("confirmTxt", confirmTxt);

        // The receiving fragment must read the same three keys.
        DialogModeChangeConfirm fragment = new DialogModeChangeConfirm();
        fragment.setArguments(bundle);
        return fragment;
    }
}
