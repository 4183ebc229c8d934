/*
 * Click listener whose onClick only reads the static dialogStringsHolder field of
 * DialogChangeTradeMode into a local.
 */
package io.garvotix.exchange.trading.ui.futures.dialog;

import android.view.View;

public final class TradeModeClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        DialogStringsHolder holder = DialogChangeTradeMode.dialogStringsHolder;
    }
}
