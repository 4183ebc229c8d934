/*
 * Routes edits in the TP/SL settings inputs back to the fragment. listenerInstance 0 is the
 * take-profit input, 1 is the stop-loss input, and any other value is the limit price field. Each
 * case revalidates its own input and refreshes the matching PnL text. Every case then ends with
 * checkInputValid, so the fragment's overall validity follows the latest value.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import io.garvotix.exchange.databinding.FragmentTpslSettingBinding
import widget.listener.InputValueListener

class TpslInputListener(
    private val fragment: FutureTPSLSettingFragment,
    private val binding: FragmentTpslSettingBinding,
    private val listenerInstance: Int
) : InputValueListener {

    override fun onValueChanged(value: String) {
        when (listenerInstance) {
            0 -> {
                FutureTPSLSettingFragment.validateTakeProfit(fragment, value, binding.xTakeProfitInput.isPorTagVisible)
                // The limit price is checked against the take-profit value, so it is rechecked
                // only while the take-profit price mode is active.
                if (binding.xTakeProfitPriceMode.takeProfitMode)
                   FutureTPSLSettingFragment.validateStopLimitPrice(fragment, fragment.binding.xTakeProfitPriceMode.edContent, fragment.getTakeProfitValue())
                fragment.updatePnlText(binding.tvTakeProfit, fragment.getTriggerPrice(), false, fragment.tpPriceType.isMarkPriceType())
            }

            1 -> {
                FutureTPSLSettingFragment.validateStopLoss(fragment, value, binding.xStopLossInput.isPorTagVisible)
                fragment.updatePnlText(binding.tvStopLoss, fragment.getStopLossValue(), true, fragment.slPriceType.isMarkPriceType())
            }

            else -> {
                FutureTPSLSettingFragment.validateStopLimitPrice(fragment, value, fragment.getTakeProfitValue())
                fragment.updatePnlText(binding.tvTakeProfit, fragment.getTriggerPrice(), false, fragment.tpPriceType.isMarkPriceType())
            }
        }
        fragment.checkInputValid()
    }
}
