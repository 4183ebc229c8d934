/*
 * Maps one click action to the futures trade info fragment: 0 and 1 call onBuySellClicked with
 * false and true, and any other code updates views if trading is allowed.
 */
package io.garvotix.exchange.trading.ui.futures

import android.view.View

/**
 * Click listener for FuturesTradeInfoNewFragment
 */
class FuturesTradeInfoClickListener(
    private val fragment: FuturesTradeInfoNewFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> fragment.onBuySellClicked(false)
            1 -> fragment.onBuySellClicked(true)
            else -> {
                // Views are refreshed only when FuturesTradeHelper.checkTradeAllowed passes for
                // this fragment.
                if (FuturesTradeHelper.checkTradeAllowed(fragment)) {
                    FuturesTradeHelper.updateTradeViews(fragment)
                }
            }
        }
    }
}
