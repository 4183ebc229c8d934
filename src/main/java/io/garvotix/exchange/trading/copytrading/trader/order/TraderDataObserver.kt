/*
 * Observes one of two unrelated result streams, chosen by type. For type 0 the owner is a
 * MineTraderHistoryFragment and each value is a FlagResult carrying a page of order history, which
 * drives the adapter rows, the empty layout and the refresh layout's finish state. For any other
 * type the owner is a TraderTakeProfitStopLossDetailDialog and each value is a StatusResult, used
 * only to dismiss the dialog after a cancel it started.
 */
package io.garvotix.exchange.trading.copytrading.trader.order

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.datastate.FlagResult
import app.datastate.StatusResult
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.garvotix.exchange.base.entity.FQPage
import io.garvotix.exchange.base.ui.RhListClickListener
import io.garvotix.exchange.trading.copytrading.adapter.TraderPosHistoryListAdapter
import io.garvotix.exchange.trading.copytrading.entity.TraderOrderHistoryEntity
import io.garvotix.exchange.widget.EmptyLayout
import toast.ToastUtil

class TraderDataObserver(fragment: Fragment, private val type: Int): Observer<Any> {
    private val owner = fragment
    override fun onChanged(data: Any){
        when (type) {
            0 -> _onChanged(owner as MineTraderHistoryFragment, data as FlagResult<*>)
            else -> _onChanged(owner as TraderTakeProfitStopLossDetailDialog, data as StatusResult)
        }
    }

    //历史记录data
    private fun _onChanged(
        owner: MineTraderHistoryFragment, flaResult: FlagResult<*>
    ) {
        val adapter: TraderPosHistoryListAdapter = owner.historyAdapter
        val emptyView: EmptyLayout = owner.binding.emptyLayout
        val refreshLayout: SmartRefreshLayout = owner.binding.smartRefreshLayout
        // The loading view shows only while the list has no rows, so a load-more keeps the
        // existing rows on screen.
        if (flaResult.isLoading() && adapter.data.isEmpty()) {
            emptyView.showLoading()
        }
        if (flaResult.isSuccess()) {
            val page = flaResult.data as FQPage<TraderOrderHistoryEntity>
            // The empty view appears only when the incoming page is empty and either replaces the
            // rows (page 1) or no rows exist yet.
            if (page.data.isEmpty() && (page.page == 1 || adapter.data.isEmpty())) {
                owner.showEmptyState(emptyView)
            } else {
                emptyView.hide()
            }
            // Page 1 replaces all rows and ends the refresh; any other page appends and ends the
            // load-more. For example, an empty page 1 leaves an empty list behind the empty state,
            // while an empty page 3 with rows present hides the empty view and appends nothing.
            if (page.page == 1) {
                adapter.setNewInstance(page.data.toMutableList())
                refreshLayout.finishRefresh(true)
            } else {
                adapter.addData(page.data.toMutableList())
                refreshLayout.finishLoadMore(true)
            }
        } else if (flaResult.isError()) {
            if (adapter.data.isEmpty()) {
                //第一页 显示网络错误界面
                emptyView.showStatus(flaResult.code, flaResult.message, RhListClickListener(owner, 2))
            } else if (owner.isResumed) {
                //否则toast提示错误
                ToastUtil.show(flaResult.message)
            }
            // On error, the result's isRefresh flag rather than a page number decides which
            // indicator stops, and it stops as failed.
            if (flaResult.isRefresh) {
                refreshLayout.finishRefresh(false)
            } else {
                refreshLayout.finishLoadMore(false)
            }
        }
    }

    private fun _onChanged(
        owner: TraderTakeProfitStopLossDetailDialog,
        result: StatusResult
    ) {
        // A success is ignored unless the dialog set cancelRequested in cancelTpsl, so a success
        // this dialog did not trigger leaves it open. The dismissal is posted on the root view
        // with a 300 ms delay.
        if (result.isSuccess() && owner.cancelRequested) {
            owner.binding.root.postDelayed(DismissDialogRunnable(owner), 300)
        }
    }
}
