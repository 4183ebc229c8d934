/*
 * Shows or hides the take-profit section (type 0) or the stop-loss section (any other type) of the
 * stop profit/loss dialog when its switch is toggled. Switching on makes the input, price mode,
 * PnL text and price type label visible, then refreshes the PnL text. Switching off hides them,
 * clears the input and hides the PnL text again. Both branches end with checkInputValid, so
 * validity is recomputed after every toggle.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.view.View
import android.widget.CompoundButton
import io.garvotix.exchange.utils.UIUtils

class TpslSwitchListener2(private val fragment: DialogFutureStopProfitLossFragment, private val type: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        when (type) {
            0 -> {

                fragment.binding.apply {
                    xTakeProfitInput.visibility = if (isChecked) View.VISIBLE else View.GONE
                    xTakeProfitPriceMode.visibility = if (isChecked) View.VISIBLE else View.GONE
                    tvTakeProfit.visibility = if (isChecked) View.VISIBLE else View.GONE
                    tvTpPriceType.visibility = if (isChecked) View.VISIBLE else View.GONE
                }
                if (isChecked) {
                    // The PnL text is rebuilt from the current input text, so re-enabling shows a
                    // value for what is already typed.
                    fragment.updatePnlText(fragment.binding.tvTakeProfit, fragment.binding.xTakeProfitInput.edContent, fragment.binding.xTakeProfitInput.isPorTagVisible, false)
                } else {
                    // Clearing the text means a later re-enable starts empty, and checkInputValid
                    // sees no leftover take-profit value.
                    fragment.binding.xTakeProfitInput.edContent = ""
                    UIUtils.makeGone(fragment.binding.tvTakeProfit)
                }
                fragment.checkInputValid()
            }
            else -> {

                fragment.binding.apply {
                    xStopLossInput.visibility = if (isChecked) View.VISIBLE else View.GONE
                    xStopLossPriceMode.visibility = if (isChecked) View.VISIBLE else View.GONE
                    tvStopLoss.visibility = if (isChecked) View.VISIBLE else View.GONE
                    tvSlPriceType.visibility = if (isChecked) View.VISIBLE else View.GONE
                }
                if (isChecked) {
                    fragment.updatePnlText(fragment.binding.tvStopLoss, fragment.binding.xStopLossInput.edContent, fragment.binding.xStopLossInput.isPorTagVisible, true)
                } else {
                    // The stop-loss text is cleared for the same reason, before validity is
                    // recomputed.
                    fragment.binding.xStopLossInput.edContent = ""
                    UIUtils.makeGone(fragment.binding.tvStopLoss)
                }
                fragment.checkInputValid()
            }
        }
    }

}
