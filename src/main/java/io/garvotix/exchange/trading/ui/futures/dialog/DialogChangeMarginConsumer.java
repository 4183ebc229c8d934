/*
 * Rx sink for DialogChangeMargin's amount streams: kind 0 shows a String as the liquidation price,
 * and any other kind treats the value as a Boolean that enables the OK button.
 */
package io.garvotix.exchange.trading.ui.futures.dialog;

import io.reactivex.functions.Consumer;

public final class DialogChangeMarginConsumer implements Consumer {
    public final int kind;
    public final DialogChangeMargin owner;

    public DialogChangeMarginConsumer(DialogChangeMargin owner, int kind){
        this.kind = kind;
        this.owner = owner;
    }
    @Override
    public final void accept(Object value) {
        switch (kind) {
            case (0):
                owner.binding.tvLiquidationPrice.setText((String)value);
                break;
            default:
                owner.binding.mbtOk.setEnabled(((Boolean)value).booleanValue());
                break;
        }
    }
}
