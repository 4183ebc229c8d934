/*
 * Binds a row's cancel action to a take-profit/stop-loss detail dialog: invoke receives the row's
 * item and hands off to the dialog's cancelTpsl, so the dialog decides what gets cancelled.
 */
package io.garvotix.exchange.trading.copytrading.trader.order;

import io.garvotix.exchange.trading.ui.entity.PosStopInfoListEntity;

public final class TraderTakeProfitHolder {
    public final TraderTakeProfitStopLossDetailDialog dialog;

    public TraderTakeProfitHolder(TraderTakeProfitStopLossDetailDialog customDialog) {
        dialog = customDialog;
    }

    /** A row's cancel button: cancels the position's take-profit/stop-loss. */
    public void invoke(PosStopInfoListEntity item) {
        dialog.cancelTpsl();
    }
}
