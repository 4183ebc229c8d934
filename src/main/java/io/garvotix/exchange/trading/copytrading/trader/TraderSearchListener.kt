/*
 * Routes a TraderSearchFragment's list and refresh events back to that fragment. A refresh calls
 * loadData(true) and a load-more calls loadData(false). A tap on a row or on a row's child view
 * opens the trader detail screen for that row's account, passing the fragment's trader flag and
 * the row's TraderInfo.
 */
package io.garvotix.exchange.trading.copytrading.trader

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.garvotix.exchange.trading.copytrading.entity.TraderInfo
import io.garvotix.exchange.trading.copytrading.trader.detail.TraderDetailActivity
import refresh.listeners.LoadMoreListener
import refresh.listeners.RefreshListener
import refresh.RefreshEvent

class TraderSearchListener(private val fragment: TraderSearchFragment) :
    OnItemChildClickListener, OnItemClickListener, RefreshListener, LoadMoreListener {
    override fun onRefresh(refreshLayout: SmartRefreshLayout) {
        fragment.loadData(true)
    }

    override fun onLoadMore(refreshLayout: RefreshEvent) {
        fragment.loadData(false)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position indexes the adapter data directly, and a row that is not a TraderInfo
        // throws ClassCastException.
        val info = fragment.adapter().data[position] as TraderInfo
        TraderDetailActivity.launcher.start(
            fragment.requireContext(),
            info.accountId,
            fragment.isTrader,
            info
        )
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val info = fragment.adapter().data[position] as TraderInfo
        TraderDetailActivity.launcher.start(
            fragment.requireContext(),
            info.accountId,
            fragment.isTrader,
            info
        )
    }
}
