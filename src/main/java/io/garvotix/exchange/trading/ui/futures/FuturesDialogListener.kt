package io.garvotix.exchange.trading.ui.futures

import android.view.View
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.trading.ui.futures.dialog.ConfirmCloseAllDialogFactory

/**
 * Confirm of the "change position mode" warning (open orders or positions exist): the mode can
 * only change once nothing is open, so it offers closing every position. With open orders
 * ([openOrderCount] > 0) the "also cancel orders" box is not offered and the orders are cancelled
 * with the positions (cancelOpen true).
 */
class FuturesDialogListener(
    val openOrderCount: Int,
    val allPosition: FuturesAllPosition,
    val fragment: HomeFuturesFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (openOrderCount <= 0 && !allPosition.hasPos()) return
        ConfirmCloseAllDialogFactory.newInstance(null, null, openOrderCount > 0)
            .show(fragment.childFragmentManager, "close_all")
    }
}
