package io.garvotix.exchange.trading.copytrading.trader.order;

/**
 * Holds the dialog passed at construction; the reference is final and never replaced.
 */
public final class TraderTakeProfitHolder {
    public final TraderTakeProfitStopLossDetailDialog dialog;

    public TraderTakeProfitHolder(TraderTakeProfitStopLossDetailDialog customDialog) {
        dialog = customDialog;
    }
}
