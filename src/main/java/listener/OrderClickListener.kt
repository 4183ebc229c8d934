package listener

import android.view.View
import io.garvotix.exchange.trading.ui.order.adapter.FuturesFillOrderAdapter
import io.garvotix.exchange.trading.ui.order.bean.FuturesFillOrderInfo

/**
 * Click on one view of a fill-history row (type 0 position id, 1 share icon, 2 PnL label):
 * passes the row's fill and the tapped view to the adapter's [FuturesFillOrderAdapter.listener];
 * nothing happens while no listener is set.
 */
class OrderClickListener(
    private val adapter: FuturesFillOrderAdapter,
    private val info: FuturesFillOrderInfo,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.listener?.handleItemClick(info, v)
    }
}
