package io.garvotix.exchange.trading.ui.order.openorder

import io.garvotix.exchange.kline.entity.OrderNewSocket
import io.garvotix.exchange.trading.ui.entity.TrailingStopPrice
import io.garvotix.exchange.trading.ui.order.openorder.base.BaseOpenOrderFragment
import order.OrderCallback

/**
 * The order callback an open-order screen registers on its trading view model (the view
 * model's `callback`). [kind] 0: [FuturePageFragment]; 1: a [BaseOpenOrderFragment].
 * An order update or a new trailing-stop price reloads the screen's orders (and, on the futures
 * page, the positions), so the rows show what the server now holds.
 */
class OpenOrderCallback(private val target: Any, private val kind: Int) : OrderCallback {

    override fun upDateOrderStatus(socket: OrderNewSocket) {
        reload()
    }

    /** From the "trailing-stop-price" channel: a trailing stop's trigger price moved. */
    fun afterTrailingStopPriceSet(price: TrailingStopPrice) {
        reload()
    }

    private fun reload() {
        when (kind) {
            0 -> (target as FuturePageFragment).refresh()
            else -> (target as BaseOpenOrderFragment).refresh()
        }
    }
}
