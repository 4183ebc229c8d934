/*
 * Keeps the focused price input visible when the soft keyboard opens by shifting the ScrollView
 * that holds the dialog content. caseIndex 0 follows the take-profit input, and any other index
 * follows the stop-loss input.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.widget.ScrollView
import io.garvotix.exchange.utils.SoftInputUtil

class StopProfitLossSoftInputListener(
    val fragment: DialogFutureStopProfitLossFragment,
    val caseIndex: Int
) :
    SoftInputUtil.ISoftInputChanged {
    override fun onChanged(shown: Boolean, height: Int, keyHeight: Int) {
        if (caseIndex == 0) {
            if (shown && fragment.binding.xTakeProfitInput.binding.edContent.isFocused) {
                val parent = fragment.binding.layoutContent.parent
                // Only a ScrollView parent is moved; any other parent type is left as it is.
                if (parent is ScrollView) {
                    // The shift is the input's translationY minus keyHeight. With a translationY
                    // of 0 and a 600 px keyboard, the ScrollView moves up 600 px.
                    parent.translationY = fragment.binding.xTakeProfitInput.translationY - keyHeight
                }
            } else {
                val parent = fragment.binding.layoutContent.parent
                if (parent is ScrollView) {
                    parent.translationY = 0f
                }
            }
        } else {
            if (shown && fragment.binding.xStopLossInput.binding.edContent.isFocused) {
                val parent = fragment.binding.layoutContent.parent
                if (parent is ScrollView) {
                    parent.translationY = fragment.binding.xStopLossInput.translationY - keyHeight
                }
            } else {
                val parent = fragment.binding.layoutContent.parent
                if (parent is ScrollView) {
                    parent.translationY = 0f
                }
            }
        }
    }

}
