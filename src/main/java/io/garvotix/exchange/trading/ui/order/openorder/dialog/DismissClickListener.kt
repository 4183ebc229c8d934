/*
 * Click listener that dismisses the dialog it holds, whatever view was clicked.
 */
package io.garvotix.exchange.trading.ui.order.openorder.dialog

import android.view.View

class DismissClickListener(val dialog: OpenOrderTakeProfitStopLossDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
