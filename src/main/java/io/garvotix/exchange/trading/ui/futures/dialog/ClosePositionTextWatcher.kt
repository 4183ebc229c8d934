/*
 * Recalculates the close-position figures in FragmentFutureClosePosition when an input changes.
 * Only afterTextChanged does any work.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.text.Editable
import android.text.TextWatcher
import io.garvotix.exchange.utils.DecimalUtil

class ClosePositionTextWatcher(private val position: FragmentFutureClosePosition, private val index: Int) : TextWatcher {
    override fun beforeTextChanged(
        text: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        when (index) {
            0 -> {
                // Index 0 is the quantity field, and its text is passed on as typed. Text that
                // getSafeDouble does not read as above zero, such as "0" or "-1", skips the
                // calculation.
                if (DecimalUtil.getSafeDouble(s?.toString()) > 0) {
                    position.calculateByQuantity(s.toString())
                }
            }

            else -> {
                // Another input changed; recalculate with the current quantity
                if (DecimalUtil.getSafeDouble(s?.toString()) > 0) {
                    // The positivity check uses this field's text, but the calculation reads the
                    // quantity from xCloseSizeInput.
                    position.calculateByQuantity(position.binding.xCloseSizeInput.edContent)
                }
            }
        }
    }
}
