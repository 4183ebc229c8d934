package io.garvotix.exchange.trading.ui.futures.dialog

import android.view.View

/**
 * The bottom cancel button of [DialogFutureStopProfitLossFragment]: closes the dialog without
 * sending anything.
 */
class BottomCancelAction(private val fragment: DialogFutureStopProfitLossFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.dismiss()
    }
}
