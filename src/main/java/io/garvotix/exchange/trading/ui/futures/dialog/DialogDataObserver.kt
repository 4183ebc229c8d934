/*
 * Routes androidx Observer callbacks to one of fourteen screens, chosen by a fixed integer and
 * reached by casting the stored target and the emitted value to the types each branch expects.
 * Each value is a DataResult, and its loading, error and success flags pick the reaction: show or
 * hide progress, toast the message, bind a FuturesAllPosition, or dismiss a dialog. Six branches
 * drive paged order lists. They append results to the screen's adapter, advance its page counter,
 * switch an empty-state layout between data, no-data, network-error and message views, and close
 * the pull-to-refresh or load-more indicator. Three of these filter orders by side before showing
 * them.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.text.TextUtils
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.datastate.DataResult
import io.garvotix.exchange.base.entity.TPage
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.kline.entity.FutureOrderHistroyEntity
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.trading.ui.order.adapter.FutureOrderAdapter
import io.garvotix.exchange.trading.ui.order.adapter.FuturesFillOrderAdapter
import io.garvotix.exchange.trading.ui.order.openorder.FutureOpenOrderListFragment
import io.garvotix.exchange.trading.ui.order.openorder.dialog.PartPositionTakeProfitStopLossDetailDialog
import io.garvotix.exchange.trading.ui.order.orderhistroy.FillOrderEmptyCallback
import io.garvotix.exchange.trading.ui.order.orderhistroy.FutureOrderListFragment
import io.garvotix.exchange.trading.ui.order.orderhistroy.FuturesFillOrderListFragment
import io.garvotix.exchange.trading.ui.order.orderhistroy.OrderListLoadCallback
import io.garvotix.exchange.trading.ui.order.orderhistroy.TakeoverHistoryCallback
import io.garvotix.exchange.trading.ui.order.orderhistroy.TakeoverHistoryListFragment
import io.garvotix.exchange.trading.ui.order.orderhistroy.simple.SimpleCashOrderHistoryActivity
import io.garvotix.exchange.trading.ui.order.orderhistroy.simple.SimpleFutureOrderListFragment
import io.garvotix.exchange.trading.ui.order.orderhistroy.simple.SimpleMarginOrderListRecordFragment
import io.fubit.exchange.R
import kotlinx.coroutines.launch
import app.net.RetryCodes
import toast.ToastUtil
import simpleorder.SimpleCashOrderCallback
import simpleorder.SimpleFutureOrderCallback
import simpleorder.SimpleMarginOrderCallback

/**
 * Shared observer that forwards data-state updates to one of several dialogs
 * and order list screens, selected by [caseId].
 */
class DialogDataObserver(
    @JvmField val target: Any,
    @JvmField val caseId: Int
) : Observer<Any?> {
    /**
     * Runs on each emission. The caseId given at construction alone decides how target and value
     * are cast, so a caseId paired with a target of another type throws ClassCastException at the
     * first cast.
     */
    override fun onChanged(value: Any?) {
        // Cases 0 to 12 are matched exactly. Any other caseId, including negative ones, falls to
        // the else branch and is treated as a SimpleMarginOrderListRecordFragment.
        when (caseId) {
            0 -> {
                val dialog = target as DialogChangeMultiTips
                val state = value as DataResult<*>
                with(DialogChangeMultiTips) {
                    // Loading, error and success are checked in that order. A state with none of
                    // these flags set returns with no effect.
                    if (state.isLoading) {
                        (dialog.requireActivity() as BaseActivity).showProgressbarLoading()
                        // The progress indicator comes from the hosting BaseActivity, so
                        // requireActivity throws if the dialog is no longer attached.
                        return
                    } else if (state.isError) {
                        (dialog.requireActivity() as BaseActivity).hideLoading()
                        ToastUtil.show(state.message)
                        return
                    } else if (state.isSuccess) {
                        // updateTips runs in a coroutine on the view model's scope. That scope is
                        // cancelled when the ViewModel is cleared, so the work does not outlive
                        // it.
                        dialog.futureViewModel.viewModelScope.launch {
                            dialog.updateTips()
                        }
                        return
                    } else {
                        return
                    }
                }
            }

            1 -> {
                val dialog = target as DialogChangeTradeMode
                val dataResult = value as DataResult<*>
                with(DialogChangeTradeMode) {
                    // The position is assigned only while it is still null. The first successful
                    // result wins, and later successes are ignored for the life of this dialog.
                    if (dialog.position == null) {
                        if (dataResult.isSuccess) {
                            val position = dataResult.data as FuturesAllPosition
                            // The data is cast to FuturesAllPosition, so a success carrying any
                            // other type throws here.
                            dialog.position = dataResult.data as FuturesAllPosition
                        }

                    }
                }
            }

            2 -> {
                val dialog = target as DialogConfirmCloseAll
                // This is the only branch that accepts a null value. A null emission, like a
                // loading or error state, leaves the dialog open.
                val statusResult = value as DataResult<*>?
                with(DialogConfirmCloseAll) {
                    // The dialog dismisses itself only after a confirmed success.
                    if (statusResult?.isSuccess == true) {
                        dialog.dismiss()
                        return
                    }
                }
            }

            3 -> {
                val dialog = target as DialogFutureStopProfitLossFragment
                val dataResult = value as DataResult<*>
                with(DialogFutureStopProfitLossFragment) {
                    if (dataResult.isSuccess) {
                        // Successful data is cast and handed to bindPosition. Loading and error
                        // states are ignored.
                        dialog.bindPosition(dataResult.data as FuturesAllPosition)
                    }
                }
            }

            4 -> {
                val dialog = target as DialogFuturesInfoFragment
                val dataResult = value as DataResult<*>
                // Success and error are handled first. The progress bar below is updated for every
                // state, including after a toast.
                if (dataResult.isSuccess) {
                    dialog.showPosition(dataResult.data as FuturesAllPosition)
                } else if (dataResult.isError) {
                    ToastUtil.show(dataResult.message)
                }

                val progressBar = dialog.progressBar
                // 8 and 0 are the platform values View.GONE and View.VISIBLE. For example, an
                // error state is not loading, so the toast shows and the bar is hidden.
                if (!dataResult.isLoading) {
                    val n = 8
                    progressBar.visibility = n
                    return
                }
                val n2 = 0
                progressBar.visibility = n2
            }

            5 -> {
                val dialog = target as DialogMarginInfo
                val statusResult = value as DataResult<*>
                with(DialogMarginInfo) {
                    if (statusResult.isSuccess) {
                        // The result data is not read. A success only triggers a rebind using
                        // whichever MarginModeItem the dialog currently has selected.
                        val selectedItem: MarginModeItem = dialog.selItem
                        dialog.bindMarginInfo(selectedItem)
                        return
                    }
                }
                return
            }

            6 -> {
                val fragment = target as FutureOpenOrderListFragment
                val dataResult = value as DataResult<*>
                with(FutureOpenOrderListFragment) {
                    if (dataResult.isSuccess) {
                        // The position is pushed only when the adapter is a FutureOrderAdapter.
                        // Otherwise, and for non-success states, nothing happens.
                        if (fragment.adapter is FutureOrderAdapter) {
                            val adapter =
                                fragment.adapter as FutureOrderAdapter
                            adapter.allPosition = dataResult.data as FuturesAllPosition
                            // A full notifyDataSetChanged is needed because the new position can
                            // affect every row.
                            adapter.notifyDataSetChanged()
                            return
                        }
                    }
                }
            }

            7 -> {
                val dialog = target as PartPositionTakeProfitStopLossDetailDialog
                val statusResult = value as DataResult<*>
                with(PartPositionTakeProfitStopLossDetailDialog) {
                    if (statusResult.isSuccess) {
                        // Dismissal needs both a successful result and a cancel the dialog itself
                        // requested. A success without that flag leaves it open.
                        if (dialog.cancelRequested) {
                            // Posting on the root view runs the dismiss on the UI thread 300 ms
                            // later.
                            dialog.binding.root.postDelayed(
                                {
                                    dialog.dismiss()
                                },
                                300L
                            )
                        }
                    }
                }
            }

            8 -> {
                val fragment = target as FutureOrderListFragment
                val dataResult = value as DataResult<*>
                // isFirst is captured before page is incremented below, so it reflects the page
                // this result answers.
                val isFirst = fragment.page == 1
                with(FutureOrderListFragment) {
                    if (dataResult.isSuccess) {
                        fragment.binding.emptyLayout.hide()
                        fragment.binding.refreshLayout.finishRefresh(true)
                        // The success data must be a List. Its items go into the adapter as they
                        // are.
                        val newData = dataResult.data as List<Any?>
                        val isLoadMore = !isFirst
                        // No rows before and none received shows the empty-order view. Control
                        // still reaches the indicator handling below, which finishes as a refresh
                        // when page is 1.
                        if (fragment.adapter!!.data.isEmpty() && newData.isEmpty()) {
                            fragment.binding.emptyLayout.showNoData(R.mipmap.img_empty_order, "")
                        } else {
                            // For a first-page result, the old rows are cleared so a refresh
                            // replaces the list rather than appending. An empty first page after
                            // earlier data shows no-data, stops load-more and returns without
                            // advancing page.
                            if (fragment.page == 1) {
                                fragment.adapter!!.data.clear()
                                if (newData.isEmpty()) {
                                    fragment.adapter!!.notifyDataSetChanged()
                                    fragment.binding.emptyLayout.showNoData(R.mipmap.img_empty_order, "")
                                    fragment.binding.refreshLayout.finishLoadMore(false)
                                    return
                                }
                            }
                            fragment.adapter!!.data.addAll(newData)
                            fragment.adapter!!.notifyDataSetChanged()
                            // page advances on every appended result, even an empty one. For
                            // example, page 2 returning nothing while rows exist appends nothing,
                            // moves page to 3 and finishes load-more as successful.
                            fragment.page++
                            if (!isLoadMore) {
                                fragment.binding.emptyLayout.hide()
                            }
                        }
                        // Load-more and refresh indicators are closed separately, chosen by
                        // whether this result was for page 1.
                        if (isLoadMore) {
                            fragment.binding.refreshLayout.finishLoadMore(true)
                            return
                        }
                        fragment.binding.refreshLayout.finishRefresh(true)
                        return
                    }
                    if (dataResult.isError) {
                        fragment.binding.emptyLayout.hide()
                        val isLoadMore2 = !isFirst
                        // Existing rows are kept on error. The error view replaces the list only
                        // when there is nothing to show.
                        if (fragment.adapter!!.data.isEmpty()) {
                            fragment.adapter!!.data.clear()
                            fragment.adapter!!.notifyDataSetChanged()
                            // A retry code shows the network-error view and any other code shows
                            // the server message. The callback gets 0 or 1 to match whichever of
                            // the two views it is attached to.
                            if (RetryCodes.isRetryCode(dataResult.code)) {
                                fragment.binding.emptyLayout.showNetError(
                                    OrderListLoadCallback(
                                        fragment,
                                        isFirst,
                                        isLoadMore2,
                                        0
                                    )
                                )
                            } else {
                                fragment.binding.emptyLayout.showErrorMessage(
                                    dataResult.message,
                                    OrderListLoadCallback(
                                        fragment,
                                        isFirst,
                                        isLoadMore2,
                                        1
                                    )
                                )
                            }
                            if (isFirst) {
                                fragment.binding.refreshLayout.finishRefresh(false)
                            } else if (isLoadMore2) {
                                fragment.binding.refreshLayout.finishLoadMore(false)
                            }
                        }
                        // This refresh close runs for every error, whether or not the adapter had
                        // rows.
                        fragment.binding.refreshLayout.finishRefresh(false)
                        return
                    }
                    // Loading states change nothing in this list.
                    dataResult.isLoading
                    return
                }
            }

            9 -> {
                val fragment = target as FuturesFillOrderListFragment
                val dataResult =
                    value as DataResult<*>
                with(FuturesFillOrderListFragment) {
                    val isLoading = dataResult.isLoading
                    @Suppress("UNCHECKED_CAST")
                    val fillList = fragment.fillList as MutableList<Any?>
                    // The loading view appears only while the list is still empty, so paging in
                    // more rows does not blank the existing ones.
                    if (isLoading && fillList.isEmpty()) {
                        fragment.binding.emptyLayout.showLoading()
                        return
                    }
                    if (dataResult.isError) {
                        // Every error is toasted. The status view with FillOrderEmptyCallback
                        // replaces the list only when it is empty.
                        ToastUtil.show(dataResult.message)
                        if (fillList.isEmpty()) {
                            val emptyLayout = fragment.binding.emptyLayout
                            val code = dataResult.code
                            val message = dataResult.message
                            val callback = FillOrderEmptyCallback(fragment)
                            emptyLayout.showStatus(code, message, callback)
                        }
                        fragment.binding.refreshLayout.finishRefresh(false)
                        // Load-more is closed as successful even on error, while refresh is closed
                        // as failed.
                        fragment.binding.refreshLayout.finishLoadMore(true)
                        return
                    }
                    val tPage =
                        dataResult.data as TPage<*>
                    // Paging follows the page number reported in the TPage rather than a counter
                    // kept by the fragment. Page 1 clears the list and closes refresh, and later
                    // pages append and close load-more.
                    if (tPage.page == 1) {
                        fillList.clear()
                        fragment.binding.refreshLayout.finishRefresh(true)
                    } else {
                        fragment.binding.refreshLayout.finishLoadMore(true)
                    }
                    val data: List<Any?> =
                        tPage.data as List<*>
                    // fillList is changed in place and the adapter is only notified, so the
                    // adapter must render from this same list for the change to appear.
                    fillList.addAll(data)
                    if (fillList.isEmpty()) {
                        fragment.binding.emptyLayout.showNoResult()
                    } else {
                        fragment.binding.emptyLayout.hide()
                    }
                    // hasMore on the response decides whether load-more stays enabled, which stops
                    // paging past the last page.
                    fragment.binding.refreshLayout.setEnableLoadMore(tPage.hasMore())
                    val adapter = fragment.adapter as FuturesFillOrderAdapter
                    adapter.notifyDataSetChanged()
                    return
                }
            }

            10 -> {
                val fragment = target as TakeoverHistoryListFragment
                val dataResult = value as DataResult<*>
                // Same paging flow as case 8, but on the fragment's own emptyLayout and
                // refreshLayout fields instead of a binding.
                val isFirst = fragment.page == 1
                if (dataResult.isSuccess) {
                    fragment.emptyLayout.hide()
                    val newData =
                        dataResult.data as MutableList<Any?>?
                    val isLoadMore = !isFirst
                    if (fragment.adapter.data.isEmpty() && (newData == null || newData.isEmpty())) {
                        fragment.emptyLayout.showNoData(R.mipmap.img_empty_order, "")
                    } else {
                        if (fragment.page == 1) {
                            fragment.adapter.data.clear()
                            if (newData.isNullOrEmpty()) {
                                fragment.adapter.notifyDataSetChanged()
                                fragment.emptyLayout.showNoData(R.mipmap.img_empty_order, "")
                                fragment.refreshLayout.finishLoadMore(false)
                                return
                            }
                        }
                        // orEmpty keeps addAll working when the data is null. page still advances
                        // in that case.
                        fragment.adapter.data.addAll(newData.orEmpty())
                        fragment.adapter.notifyDataSetChanged()
                        fragment.page++
                        if (!isLoadMore) {
                            fragment.emptyLayout.hide()
                        }
                    }
                    if (isLoadMore) {
                        fragment.refreshLayout.finishLoadMore(true)
                        return
                    }
                    fragment.refreshLayout.finishRefresh(true)
                    return
                }
                if (dataResult.isError) {
                    fragment.emptyLayout.hide()
                    val isLoadMore2 = !isFirst
                    // Unlike case 8, an error here closes an indicator only when the list was
                    // empty. Existing rows leave both indicators as they were.
                    if (fragment.adapter.data.isEmpty()) {
                        fragment.adapter.data.clear()
                        fragment.adapter.notifyDataSetChanged()
                        if (RetryCodes.isRetryCode(dataResult.code)) {
                            fragment.emptyLayout.showNetError(
                                TakeoverHistoryCallback(
                                    fragment,
                                    isFirst,
                                    isLoadMore2,
                                    0
                                )
                            )
                        } else {
                            fragment.emptyLayout.showErrorMessage(
                                dataResult.message,
                                TakeoverHistoryCallback(
                                    fragment,
                                    isFirst,
                                    isLoadMore2,
                                    1
                                )
                            )
                        }
                        if (isFirst) {
                            fragment.refreshLayout.finishRefresh(false)
                        } else if (isLoadMore2) {
                            fragment.refreshLayout.finishLoadMore(false)
                        }
                    }
                    return
                }
                dataResult.isLoading
            }

            11 -> {
                val activity = target as SimpleCashOrderHistoryActivity
                val dataResult = value as DataResult<*>
                // Same paging flow as case 8, except that the orders are first filtered by side on
                // the client.
                val isFirst = activity.page == 1
                if (dataResult.isSuccess) {
                    activity.binding.emptyLayout.hide()
                    val newData: MutableList<FutureOrderHistroyEntity> = ArrayList()
                    // Entries must be non-null because of the !! below. The side must equal "Buy"
                    // exactly, case included, to count as a buy.
                    for (data in dataResult.data as MutableList<FutureOrderHistroyEntity?>) {
                        val isBuy =
                            TextUtils.equals("Buy", data!!.side)
                        // Sell mode keeps every order whose side is not "Buy", and buy mode keeps
                        // only "Buy". For example, sides [Buy, Sell, Buy] give two rows in buy
                        // mode and one in sell mode.
                        if (activity.isSell && !isBuy) {
                            newData.add(data)
                        } else if (!activity.isSell && isBuy) {
                            newData.add(data)
                        }
                    }
                    val isLoadMore = !isFirst
                    // Emptiness is tested after filtering. A server page made up entirely of the
                    // other side therefore counts as empty, and on page 1 it shows the no-data
                    // view.
                    if (activity.adapter.data.isEmpty() && newData.isEmpty()) {
                        activity.binding.emptyLayout.showNoData(R.mipmap.img_empty_data, "")
                    } else {
                        if (activity.page == 1) {
                            activity.adapter.data.clear()
                            if (newData.isEmpty()) {
                                activity.adapter.notifyDataSetChanged()
                                activity.binding.emptyLayout.showNoData(R.mipmap.img_empty_data, "")
                                activity.binding.refreshLayout.finishLoadMore(false)
                                return
                            }
                        }
                        activity.adapter.data.addAll(newData)
                        activity.adapter.notifyDataSetChanged()
                        // page advances whenever rows exist or were added, so a later page that is
                        // emptied by filtering still moves to the next one.
                        activity.page++
                        if (!isLoadMore) {
                            activity.binding.emptyLayout.hide()
                        }
                    }
                    if (isLoadMore) {
                        activity.binding.refreshLayout.finishLoadMore(true)
                        return
                    }
                    activity.binding.refreshLayout.finishRefresh(true)
                } else if (dataResult.isError) {
                    activity.binding.emptyLayout.hide()
                    val isLoadMore2 = !isFirst
                    // As in case 10, an error with existing rows keeps the list and leaves both
                    // indicators as they were.
                    if (activity.adapter.data.isEmpty()) {
                        activity.adapter.data.clear()
                        activity.adapter.notifyDataSetChanged()
                        if (RetryCodes.isRetryCode(dataResult.code)) {
                            activity.binding.emptyLayout.showNetError(
                                SimpleCashOrderCallback(
                                    activity,
                                    isFirst,
                                    isLoadMore2,
                                    0
                                )
                            )
                        } else {
                            activity.binding.emptyLayout.showErrorMessage(
                                dataResult.message,
                                SimpleCashOrderCallback(
                                    activity,
                                    isFirst,
                                    isLoadMore2,
                                    1
                                )
                            )
                        }
                        if (isFirst) {
                            activity.binding.refreshLayout.finishRefresh(false)
                            return
                        }
                        if (isLoadMore2) {
                            activity.binding.refreshLayout.finishLoadMore(false)
                            return
                        }
                        return
                    }
                } else {
                    dataResult.isLoading
                }
            }

            12 -> {
                val fragment = target as SimpleFutureOrderListFragment
                val dataResult = value as DataResult<*>
                // Same paging and side filter as case 11, written as a filter: isSell must equal
                // "side is not Buy" for an order to be kept.
                val isFirst = fragment.page == 1
                if (dataResult.isSuccess) {
                    fragment.binding.emptyLayout.hide()
                    // Refresh is closed as successful up front for every success. It is closed
                    // again below when the result was for page 1.
                    fragment.binding.refreshLayout.finishRefresh(true)
                    val newData = dataResult.data as List<FutureOrderHistroyEntity>
                    val filteredData = newData.filter { data ->
                        fragment.isSell == !TextUtils.equals("Buy", data.side)
                    }
                    val isLoadMore = !isFirst
                    if (fragment.adapter!!.data.isEmpty() && filteredData.isEmpty()) {
                        fragment.binding.emptyLayout.showNoData(R.mipmap.img_empty_data, "")
                    } else {
                        if (fragment.page == 1) {
                            fragment.adapter!!.data.clear()
                            if (filteredData.isEmpty()) {
                                fragment.adapter!!.notifyDataSetChanged()
                                fragment.binding.emptyLayout.showNoData(R.mipmap.img_empty_data, "")
                                fragment.binding.refreshLayout.finishLoadMore(false)
                                return
                            }
                        }
                        fragment.adapter!!.data.addAll(filteredData)
                        fragment.adapter!!.notifyDataSetChanged()
                        // page advances after any append, including when filtering left nothing
                        // from a later page.
                        fragment.page++
                        if (!isLoadMore) {
                            fragment.binding.emptyLayout.hide()
                        }
                    }
                    if (isLoadMore) {
                        fragment.binding.refreshLayout.finishLoadMore(true)
                        return
                    }
                    fragment.binding.refreshLayout.finishRefresh(true)
                    return
                }
                if (dataResult.isError) {
                    fragment.binding.emptyLayout.hide()
                    val isLoadMore2 = !isFirst
                    if (fragment.adapter!!.data.isEmpty()) {
                        fragment.adapter!!.data.clear()
                        fragment.adapter!!.notifyDataSetChanged()
                        // A retry code chooses the network-error view, and any other code chooses
                        // the message view. The final callback argument is 0 or 1 to match.
                        if (RetryCodes.isRetryCode(dataResult.code)) {
                            fragment.binding.emptyLayout.showNetError(
                                SimpleFutureOrderCallback(
                                    fragment,
                                    isFirst,
                                    isLoadMore2,
                                    0
                                )
                            )
                        } else {
                            fragment.binding.emptyLayout.showErrorMessage(
                                dataResult.message,
                                SimpleFutureOrderCallback(
                                    fragment,
                                    isFirst,
                                    isLoadMore2,
                                    1
                                )
                            )
                        }
                        if (isFirst) {
                            fragment.binding.refreshLayout.finishRefresh(false)
                        } else if (isLoadMore2) {
                            fragment.binding.refreshLayout.finishLoadMore(false)
                        }
                    }
                    // This refresh close runs for every error, whatever the list held.
                    fragment.binding.refreshLayout.finishRefresh(false)
                } else {
                    dataResult.isLoading
                }
            }

            else -> {
                // Any caseId not matched above lands here. This branch repeats the case 11 flow on
                // the fragment's own emptyLayout and refreshLayout.
                val fragment = target as SimpleMarginOrderListRecordFragment
                val dataResult = value as DataResult<*>
                val isFirst = fragment.page == 1
                if (dataResult.isSuccess) {
                    fragment.emptyLayout.hide()
                    val newData: MutableList<FutureOrderHistroyEntity> = ArrayList()
                    // Entries must be non-null because of the !!. Sell mode keeps every side other
                    // than "Buy", and buy mode keeps only "Buy".
                    for (data in dataResult.data as MutableList<FutureOrderHistroyEntity?>) {
                        val isBuy =
                            TextUtils.equals("Buy", data!!.side)
                        if (fragment.isSell && !isBuy) {
                            newData.add(data)
                        } else if (!fragment.isSell && isBuy) {
                            newData.add(data)
                        }
                    }
                    val isLoadMore = !isFirst
                    // The check runs on the filtered rows. A page holding only the other side
                    // counts as empty here.
                    if (fragment.adapter.data.isEmpty() && newData.isEmpty()) {
                        fragment.emptyLayout.showNoData(R.mipmap.img_empty_data, "")
                    } else {
                        if (fragment.page == 1) {
                            fragment.adapter.data.clear()
                            if (newData.isEmpty()) {
                                fragment.adapter.notifyDataSetChanged()
                                fragment.emptyLayout.showNoData(R.mipmap.img_empty_data, "")
                                fragment.refreshLayout.finishLoadMore(false)
                                return
                            }
                        }
                        fragment.adapter.data.addAll(newData)
                        fragment.adapter.notifyDataSetChanged()
                        // page advances after every append, so the next request moves on even when
                        // filtering removed all of this page.
                        fragment.page++
                        if (!isLoadMore) {
                            fragment.emptyLayout.hide()
                        }
                    }
                    if (isLoadMore) {
                        fragment.refreshLayout.finishLoadMore(true)
                        return
                    }
                    fragment.refreshLayout.finishRefresh(true)
                } else if (dataResult.isError) {
                    fragment.emptyLayout.hide()
                    val isLoadMore2 = !isFirst
                    // On error, existing rows are kept, and indicators close only when the list
                    // was empty.
                    if (fragment.adapter.data.isEmpty()) {
                        fragment.adapter.data.clear()
                        fragment.adapter.notifyDataSetChanged()
                        if (RetryCodes.isRetryCode(dataResult.code)) {
                            fragment.emptyLayout.showNetError(
                                SimpleMarginOrderCallback(
                                    fragment,
                                    isFirst,
                                    isLoadMore2,
                                    0
                                )
                            )
                        } else {
                            fragment.emptyLayout.showErrorMessage(
                                dataResult.message,
                                SimpleMarginOrderCallback(
                                    fragment,
                                    isFirst,
                                    isLoadMore2,
                                    1
                                )
                            )
                        }
                        if (isFirst) {
                            fragment.refreshLayout.finishRefresh(false)
                        } else if (isLoadMore2) {
                            fragment.refreshLayout.finishLoadMore(false)
                        }
                    }
                } else {
                    // Loading changes nothing in this list.
                    dataResult.isLoading
                }
            }
        }
    }
}
