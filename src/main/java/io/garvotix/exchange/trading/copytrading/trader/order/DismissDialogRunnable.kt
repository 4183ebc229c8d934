/*
 * Wraps a take-profit/stop-loss detail dialog so that running it dismisses that dialog.
 */
package io.garvotix.exchange.trading.copytrading.trader.order

class DismissDialogRunnable(private val dialog: TraderTakeProfitStopLossDetailDialog) : Runnable {
    override fun run() {
        dialog.dismiss()
    }
}
