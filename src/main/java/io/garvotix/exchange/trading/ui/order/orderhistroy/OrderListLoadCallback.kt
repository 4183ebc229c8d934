package io.garvotix.exchange.trading.ui.order.orderhistroy

import android.view.View
import io.garvotix.exchange.widget.ItemClickListener

/**
 * Retry of [FutureOrderListFragment]'s network-error (kind 0) or server-message (kind 1) view:
 * asks again for the page that failed, page 1 when the failed request was the first page.
 */
class OrderListLoadCallback(
    private val fragment: FutureOrderListFragment,
    private val isFirst: Boolean,
    private val isLoadMore: Boolean,
    private val kind: Int
) : ItemClickListener {

    override fun onClick(view: View) {
        fragment.binding.emptyLayout.showLoading()
        // The page counter only moves on success, so a load-more retry asks for the same page.
        fragment.loadOrders(isFirst || !isLoadMore)
    }
}
