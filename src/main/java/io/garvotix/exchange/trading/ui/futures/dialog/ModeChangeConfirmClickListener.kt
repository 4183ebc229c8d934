/*
 * Routes a click in the mode change confirmation dialog by index: 0 only closes it, and any other
 * index confirms.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.view.View

class ModeChangeConfirmClickListener(val dialog: DialogModeChangeConfirm, val index: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                dialog.dismiss()
            }
            else -> {
                // The dialog's clickListener, if set, receives the clicked view before the dialog
                // closes; if it is null the dialog just closes.
                dialog.clickListener?.onClick(v)
                dialog.dismiss()
            }
        }
    }
}
