/*
 * Routes a click by type: 0 finishes the owning MineTraderOrderActivity, and any other value shows
 * the close-all confirmation dialog in the owning MineTraderOrderFragment's child fragment
 * manager. The owner must match the type, or the cast fails on click.
 */
package io.garvotix.exchange.trading.copytrading.trader.order

import android.view.View
import io.garvotix.exchange.trading.ui.futures.dialog.DialogConfirmCloseAll

class MineTraderClickListener(private val owner: Any, private val type: Int): View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> _onClick(owner as MineTraderOrderActivity, v)
            else -> _onClick(owner as MineTraderOrderFragment, v)
        }
    }

    private fun _onClick(owner: MineTraderOrderActivity, v: View) {
        owner.finish()
    }

    private fun _onClick(owner: MineTraderOrderFragment, v: View) {
        DialogConfirmCloseAll.newInstance(null).show(owner.childFragmentManager, "close_all")
    }
}
