package listener

import android.view.View
import io.garvotix.exchange.trading.ui.order.bean.FuturesFillOrderInfo

/**
 * Receives the taps on a fill-history row: [itemView] is the tapped view (position id, share
 * icon or PnL label), [data] the row's fill.
 */
interface FillOrderListener {
    fun handleItemClick(data: FuturesFillOrderInfo?, itemView: View)
}
