package io.garvotix.exchange.trading.ui.futures.dialog

import androidx.lifecycle.Observer
import io.garvotix.exchange.trading.ui.entity.Contracts
import io.garvotix.exchange.trading.ui.entity.FuturesPricingData
import ixrerex.dui.f_2

/**
 * The casts of contracts and fragment depend on index. For 0, they must be Contracts and
 * DialogVpClosePositionFragment, or this throws.
 */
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
                f_2.a(contracts as f_2, fragment as Observer<Any>, t)
            }
        }
    }
}
