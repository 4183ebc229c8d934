package io.garvotix.exchange.trading.ui.order.orderhistroy

import android.view.View
import io.garvotix.exchange.widget.ItemClickListener

/**
 * Retry of [TakeoverHistoryListFragment]'s network-error (kind 0) or server-message (kind 1)
 * view: asks again for the page that failed.
 */
class TakeoverHistoryCallback(
    private val fragment: TakeoverHistoryListFragment,
    private val isFirst: Boolean,
    private val isLoadMore: Boolean,
    private val kind: Int
) : ItemClickListener {

    override fun onClick(view: View) {
        fragment.emptyLayout.showLoading()
        fragment.loadHistory(isFirst || !isLoadMore)
    }
}
