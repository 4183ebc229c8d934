/*
 * Passes LiveData updates on to the summary fragment, with kind choosing the stream: 0 is the
 * positions result, 1 is a symbol change, and anything else is the "just this symbol" box. Every
 * redraw goes through updatePositions, using the view model's latest positions and the current
 * filter flag.
 */
package io.garvotix.exchange.trading.ui.order.openorder

import androidx.lifecycle.Observer

import app.datastate.DataResult
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition

class FuturesPositionSummaryObserver(
    val fragment: FuturesPositionSummaryFragment,
    val kind: Int,
) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> {
                val result = it as DataResult<FuturesAllPosition>
                FuturesPositionSummaryFragment.Companion
                // A null box counts as off. The error view appears only while no rows are shown,
                // and it uses the summary click listener so that a tap resets the selection.
                if (result.isSuccess()) {
                    fragment.updatePositions(
                        result.data,
                        fragment.futuresViewModel.justThisSymbol.value == true
                    )
                } else if (result.isError() && fragment.positions.isEmpty()) {
                    fragment.binding.emptyLayout.showStatus(
                        result.code,
                        result.message,
                        FuturesPositionSummaryClickListener(fragment)
                    )
                }
            }
            1 -> {
                // The symbol value itself is unused here. Its change only triggers a redraw from
                // the positions already held.
                val symbol = it as String?
                FuturesPositionSummaryFragment.Companion
                fragment.futuresViewModel.getCurrentPosition()?.let { position ->
                    fragment.updatePositions(
                        position,
                        fragment.futuresViewModel.justThisSymbol.value == true
                    )
                }
            }
            else -> {
                val enabled = it as Boolean?
                FuturesPositionSummaryFragment.Companion
                // Nothing is drawn until a positions result with data has arrived, and a null box
                // value throws at enabled!!.
                val result = fragment.futuresViewModel.positionResult.value ?: return
                if (result.data == null) return
                fragment.futuresViewModel.getCurrentPosition()?.let { position ->
                    fragment.updatePositions(position, enabled!!)
                }
            }
        }
    }
}
