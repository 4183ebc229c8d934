/*
 * An observer whose behavior depends on index. For index 0, contracts is cast to Contracts and
 * fragment to DialogVpClosePositionFragment. Each FuturesPricingData update is searched for the
 * entry with the same symbol, and that entry's last price is shown with a USDT suffix.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import androidx.lifecycle.Observer
import io.garvotix.exchange.trading.ui.entity.Contracts
import io.garvotix.exchange.trading.ui.entity.FuturesPricingData

class ClosePositionPriceObserver(
    private val index: Int,
    private val contracts: Any,
    private val fragment: Any
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (index) {
            0 -> {
                val cons = contracts as Contracts
                val closePositionFragment = fragment as DialogVpClosePositionFragment
                (t as FuturesPricingData?)?.contracts?.find {
                    it.symbol == cons.symbol
                }?.let {
                    closePositionFragment.binding.tvLastPrice.text = "${it.lastPrice} USDT"
                }
            }

            else -> {
                // Any other index forwards the value to the observer given as fragment.
                @Suppress("UNCHECKED_CAST")
                (fragment as Observer<Any?>).onChanged(t)
            }
        }
    }
}
