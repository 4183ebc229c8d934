package simpleorder

import android.view.View
import io.garvotix.exchange.trading.ui.order.orderhistroy.simple.SimpleMarginOrderListRecordFragment
import io.garvotix.exchange.widget.ItemClickListener

/**
 * Retry of [SimpleMarginOrderListRecordFragment]'s network-error (kind 0) or server-message
 * (kind 1) view: asks again for the page that failed.
 */
class SimpleMarginOrderCallback(
    private val fragment: SimpleMarginOrderListRecordFragment,
    private val isFirst: Boolean,
    private val isLoadMore: Boolean,
    private val kind: Int
) : ItemClickListener {

    override fun onClick(view: View) {
        fragment.emptyLayout.showLoading()
        fragment.loadOrders(isFirst || !isLoadMore)
    }
}
