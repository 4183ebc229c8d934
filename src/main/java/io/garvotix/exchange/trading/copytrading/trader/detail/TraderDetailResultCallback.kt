package io.garvotix.exchange.trading.copytrading.trader.detail

import androidx.activity.result.ActivityResultCallback

/**
 * Only a true result reloads. Kind 0 reloads the follower config; other kinds reload the trader detail and do
 * nothing when it is null.
 */
internal class TraderDetailResultCallback(private val activity: TraderDetailActivity, private val kind: Int) : ActivityResultCallback<Any?> {
    override fun onActivityResult(o1: Any?) {
        when (kind) {
            0 -> (o1 as Boolean).takeIf { it }?.let { activity.tradingViewModel.loadCurrentOrders() }
            else -> (o1 as Boolean).takeIf { it }?.let { activity.traderId?.let { activity.tradingViewModel.loadTraderInfo(it) } }
        }
    }
}
