/*
 * Handles clicks on the margin-type dialog, where every kind value simply dismisses the dialog.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.view.View

class MarginTypeDismissListener(val dialog: DialogFollowerChangeMarginType, val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> dialog.dismiss()
            else -> dialog.dismiss()
        }
    }

}
