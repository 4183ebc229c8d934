/*
 * Handles the two controls on the positions tab, with kind choosing the action. Kind 0 opens a
 * close-all confirmation, and any other kind copies the "just this symbol" checkbox into the
 * shared view model, which the position observers read.
 */
package io.garvotix.exchange.trading.ui.order.openorder

import android.view.View

import io.garvotix.exchange.trading.ui.futures.dialog.ConfirmCloseAllDialogFactory
import io.garvotix.exchange.trading.ui.futures.dialog.DialogConfirmCloseAll

class FuturesPositionTabClickListener(
    val fragment: FuturesPositionTabFragment,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                FuturesPositionTabFragment.Companion
                // With the box checked, close-all is limited to the view model's current symbol.
                // Otherwise the symbol is null, and the side is always null.
                val symbol = if (fragment.binding.ckJustSymbol.isChecked) {
                    fragment.futuresViewModel.symbolLiveData.value
                } else null
                ConfirmCloseAllDialogFactory.newInstance(symbol, null, false).show(
                    fragment.childFragmentManager, "position_tab_all_close"
                )
            }
            else -> {
                FuturesPositionTabFragment.Companion
                // refreshPositions callers read justThisSymbol, so this write changes how
                // later refreshes draw.
                fragment.futuresViewModel.justThisSymbol.value = fragment.binding.ckJustSymbol.isChecked
            }
        }
    }
}
