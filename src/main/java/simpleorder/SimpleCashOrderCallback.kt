package simpleorder

import android.view.View
import io.garvotix.exchange.trading.ui.order.orderhistroy.simple.SimpleCashOrderHistoryActivity
import io.garvotix.exchange.widget.ItemClickListener

/**
 * Retry of [SimpleCashOrderHistoryActivity]'s network-error (kind 0) or server-message (kind 1) view: asks again for the
 * page that failed.
 */
class SimpleCashOrderCallback(
    private val target: SimpleCashOrderHistoryActivity,
    private val isFirst: Boolean,
    private val isLoadMore: Boolean,
    private val kind: Int
) : ItemClickListener {

    override fun onClick(view: View) {
        target.binding.emptyLayout.showLoading()
        target.loadOrders(isFirst || !isLoadMore)
    }
}
