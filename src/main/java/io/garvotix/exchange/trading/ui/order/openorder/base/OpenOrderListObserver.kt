/*
 * Renders state, symbol and order-stream changes onto a BaseOpenOrderListFragment, picking the
 * branch by kind. Kind 0 handles the cancel-request state. Kind 1 relabels the just-this-symbol
 * checkbox and refilters currentOrders. Any other kind shows loading or error placeholders for the
 * order stream; successful lists are left to BaseOpenOrderObserver.
 */
package io.garvotix.exchange.trading.ui.order.openorder.base

import androidx.lifecycle.Observer
import app.datastate.DataResult
import app.futures.info.CacheRegistry
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.utils.Constants
import io.fubit.exchange.R
import toast.ToastUtil

class OpenOrderListObserver(
    val fragment: BaseOpenOrderListFragment,
    val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // Null arrives after onDestroyView clears stateLiveData and is skipped.
                val state = value as DataResult<*>?
                if (state != null) {
                    fragment.updateLoading(state, true)
                    if (state.isSuccess) {
                        ToastUtil.show(fragment.resources.getString(R.string.app_trade_cancel_request))
                    }
                }
            }
            1 -> {
                // Futures symbols use the product cache's display name and throw on a null symbol.
                // Other symbols go through Constants.showFilter, which receives null as is.
                val symbol = value as String?
                if (fragment.baseTradingViewModel is FuturesViewModel) {
                    val format = fragment.resources.getString(R.string.future_just_btc)
                    fragment.justSymbolCheckBox!!.text = String.format(
                        format,
                        CacheRegistry.getFuturesProductCache().getDisplayName(symbol!!)
                    )
                } else {
                    val format = fragment.resources.getString(R.string.future_just_btc)
                    fragment.justSymbolCheckBox!!.text = String.format(
                        format,
                        Constants.showFilter(symbol)
                    )
                }

                val onlySymbol = fragment.justSymbolCheckBox!!.isChecked
                // Refilters the orders already loaded against the new symbol, without a reload.
                fragment.updateOrderList(fragment.currentOrders, onlySymbol)
            }
            else -> {
                val state = value as DataResult<*>
                if (state.isLoading) {
                    // While loading, rows already shown stay visible; the loading view appears
                    // only when the list is empty.
                    if (!fragment.adapter.data.isEmpty()) {
                        fragment.emptyLayout!!.hide()
                    } else {
                        fragment.emptyLayout!!.showLoading()
                    }
                } else if (state.isError) {
                    // On error, existing rows are kept. Only an empty list shows the status, with
                    // a retry that reloads.
                    if (fragment.adapter.data.size > 0) {
                        fragment.emptyLayout!!.hide()
                    } else {
                        fragment.adapter.data.clear()
                        fragment.adapter.notifyDataSetChanged()
                        fragment.emptyLayout!!.showStatus(
                            state.code,
                            state.message,
                            OpenOrderListClickListener(fragment, 3)
                        )
                    }
                }
            }
        }
    }
}
