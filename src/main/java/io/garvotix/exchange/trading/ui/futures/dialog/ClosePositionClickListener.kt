/*
 * Maps tab taps in DialogVpClosePositionFragment to selectTab: index 0 passes false and any other
 * index passes true.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.view.View

class ClosePositionClickListener(private val fragment: DialogVpClosePositionFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                fragment.selectTab(false)
            }

            else -> {
                fragment.selectTab(true)
            }
        }
    }
}
