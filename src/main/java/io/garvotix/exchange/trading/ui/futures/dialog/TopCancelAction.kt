package io.garvotix.exchange.trading.ui.futures.dialog

import android.view.View

/**
 * The header's cancel text of [DialogFutureStopProfitLossFragment]: closes the dialog without
 * sending anything.
 */
class TopCancelAction(private val fragment: DialogFutureStopProfitLossFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.dismiss()
    }
}
