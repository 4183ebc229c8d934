/*
 * Feeds order and state LiveData values into a BaseOpenOrderFragment, with the branch chosen by
 * type. DEFAULT_TYPE refreshes currentOrders; any other type resets the trading view model after a
 * successful state.
 */
package io.garvotix.exchange.trading.ui.order.openorder.base

import androidx.lifecycle.Observer
import app.datastate.DataResult
import io.garvotix.exchange.kline.entity.NowMyOrder

class BaseOpenOrderObserver(
    val fragment: BaseOpenOrderFragment,
    val type: Int
) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (type) {
            BaseOpenOrderFragment.DEFAULT_TYPE -> {
                val response = value as DataResult<List<NowMyOrder.DataBean>>

                // The list is cleared before the success check, so loading and error results empty
                // currentOrders without calling onOrdersUpdated.
                fragment.currentOrders.clear()
                if (response.isSuccess) {
                    // A success with null data throws here.
                    val responseData = response.data!!
                    fragment.currentOrders.addAll(responseData)
                    fragment.onOrdersUpdated(fragment.currentOrders)
                }
            }
            else -> {
                val state = value as DataResult<*>?
                if (state != null && state.isSuccess) {
                    fragment.baseTradingViewModel.onReset()
                }
            }
        }
    }
}
