/*
 * Turns seek bar movement into an amount in a text field, where kind picks the dialog. Kind 0
 * casts the fragment to the add-position dialog and sets the amount as a percentage of the
 * available figure. Any other kind casts it to the stop-profit-loss dialog and sets a share of the
 * absolute position size. Both respond only to user drags whose progress lies within 0 and the
 * bar's max.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.widget.SeekBar
import androidx.fragment.app.DialogFragment
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils
import java.math.BigDecimal
import java.math.RoundingMode

class AddPositionSeekListener(val fragment: DialogFragment, val kind: Int) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        when (kind) {
            0 -> {
                val addPositionFragment = fragment as DialogAddPositionFragment
                if (progress >= 0 && progress <= addPositionFragment.binding.seekbarAmount.max && fromUser) {
                    val binding = addPositionFragment.binding
                    val availableMargin =
                        DecimalUtil.getSafeDouble(binding.tvAvailableMargin.text.toString())
                    // Progress 99 or more counts as the whole amount, so the displayed available
                    // text is copied unchanged. When the available figure is 0 or less, the
                    // percentage path runs instead.
                    if (progress >= 99 && availableMargin > 0.0) {
                        //100%
                        binding.edAmount.setText(binding.tvAvailableMargin.text)
                    } else {
                        // Progress is treated as a percent: progress 25 with available 8.5 and
                        // qtyScale 2 gives 0.25 × 8.5 = 2.125, which rounds half-up to 2.13.
                        binding.edAmount.setText(
                            BigDecimal(progress).divide(BigDecimal(100.0))
                                .multiply(BigDecimal.valueOf(availableMargin))
                                .setScale(addPositionFragment.qtyScale, RoundingMode.HALF_UP)
                                .stripTrailingZeros().toPlainString()
                        )
                    }
                    // Places the cursor after the new text and focuses the field, so that further
                    // typing continues from the set amount.
                    UIUtils.selectionLast(binding.edAmount)
                    binding.edAmount.requestFocus()
                }
            }
            else -> {
                val stopProfitLossFragment = fragment as DialogFutureStopProfitLossFragment
                if (progress >= 0 && progress <= stopProfitLossFragment.binding.seekbarDepositAmount.max && fromUser) {
                    // The fraction uses the bar's actual max. Progress 50 of 100 with position -4
                    // gives 0.5 × 4 = 2 after trailing zeros of the 10-digit scale are stripped.
                    stopProfitLossFragment.binding.xPartPositionInput.edContent =
                        BigDecimal(progress)
                            .divide(BigDecimal(stopProfitLossFragment.binding.seekbarDepositAmount.max))
                            .multiply(BigDecimal(stopProfitLossFragment.contracts.position).abs())
                            .setScale(10, RoundingMode.HALF_UP)
                            .stripTrailingZeros().toPlainString()
                }
            }
        }
    }

    /**
     * Only progress changes matter, so touch start and stop do nothing.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {

    }

}
