/*
 * Reacts to a checked change by branching on the action code fixed at construction. Action 0
 * recomputes stop loss, maximum quantity and its texts, progress and submit state. Any other
 * action shows or hides the advanced TP/SL text and updates the view model's TP/SL config.
 */
package io.garvotix.exchange.trading.ui.futures

import android.view.View
import android.widget.CompoundButton

class FuturesCheckedChangeListener(
    val fragment: BaseNewFuturesFragment,
    val action: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (action) {
            0 -> {
                FuturesTradeHelper.updateStopLoss(fragment)
                fragment.refreshMaxQuantity()
                FuturesTradeHelper.updateMaxQtyTexts(fragment)
                BaseNewFuturesFragment.syncProgressFromAmount(fragment)
                FuturesTradeHelper.updateSubmitEnabled(fragment, false)
            }
            else -> {
                fragment.binding.tvTpSlAdvanced.visibility = if (!isChecked) View.GONE else View.VISIBLE
                fragment.futuresViewModel.tpslConfig.setValue(
                    if (isChecked) {
                        // only the first flag changes, the rest of the config is kept
                        fragment.futuresViewModel.tpslConfig.getValue()?.copy(
                            true
                        )
                    } else {
                        // Unchecking stores the reset config; if no config is held, the safe call
                        // yields null and null is stored.
                        fragment.futuresViewModel.tpslConfig.getValue()?.reset()
                    }
                )
            }
        }
    }

}
