/*
 * Opens one of the TP/SL settings fragment's popups anchored at the given view with no offset.
 * Kind selects the popup: 0 price mode, 1 stop-loss price type, 2 take-profit type, 3 stop-loss
 * type, and any other value the take-profit price type.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.view.View

class TpslScrollRunnable(val fragment: FutureTPSLSettingFragment, val view: View, val kind: Int) :
    Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // Selecting before showing lets each popup open with the fragment's current value
                // already marked.
                fragment.priceModePopup.select(fragment.stopPriceType)
                fragment.priceModePopup.showAt(view, 0, 0)
            }
            1 -> {
                fragment.slPriceTypePopup.select(fragment.slPriceType)
                fragment.slPriceTypePopup.showAt(view, 0, 0)
            }
            2 -> {
                fragment.takeProfitTypePopup.select(fragment.slPorType)
                fragment.takeProfitTypePopup.showAt(view, 0, 0)
            }
            3 -> {
                fragment.stopLossTypePopup.select(fragment.tpPorType)
                fragment.stopLossTypePopup.showAt(view, 0, 0)
            }
            else -> {
                fragment.tpPriceTypePopup.select(fragment.tpPriceType)
                fragment.tpPriceTypePopup.showAt(view, 0, 0)
            }
        }
    }

}
