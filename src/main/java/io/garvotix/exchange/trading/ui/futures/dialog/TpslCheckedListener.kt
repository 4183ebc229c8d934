/*
 * Checked-change listener for the take-profit/stop-loss settings screen. Each checkbox gets its
 * own instance, and the mode given at construction picks which group of three views follows the
 * checked state.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.widget.CompoundButton
import androidx.core.view.isVisible
import io.garvotix.exchange.databinding.FragmentTpslSettingBinding

/**
 * 根据勾选状态显示或隐藏止盈/止损的view
 */
class TpslCheckedListener(private val binding: FragmentTpslSettingBinding, private val mode: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // 0：止盈，其他：止损
        when (mode) {
            // The group's input, price-mode selector and label are shown or hidden together.
            // Unchecking only hides them and leaves their contents as they were.
            0 -> {
                binding.xTakeProfitInput.isVisible = isChecked
                binding.xTakeProfitPriceMode.isVisible = isChecked
                binding.tvTakeProfit.isVisible = isChecked
            }

            else -> {
                binding.xStopLossInput.isVisible = isChecked
                binding.xStopLossPriceMode.isVisible = isChecked
                binding.tvStopLoss.isVisible = isChecked
            }
        }
    }
}
