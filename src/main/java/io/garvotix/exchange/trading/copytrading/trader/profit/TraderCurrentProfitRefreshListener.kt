package io.garvotix.exchange.trading.copytrading.trader.profit

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import refresh.listeners.RefreshListener
import refresh.listeners.LoadMoreListener
import refresh.RefreshEvent

/**
 * Both callbacks delegate to the fragment; the flag decides whether paging restarts from the first
 * page.
 */
class TraderCurrentProfitRefreshListener(private val fragment: TraderCurrentProfitListFragment)  : RefreshListener, LoadMoreListener {

    // Pull to refresh: reload from the first page
    override fun onRefresh(refreshLayout: SmartRefreshLayout) {
        fragment.requestData(true)
    }

    // Load more: fetch the next page
    override fun onLoadMore(refreshLayout: RefreshEvent) {
        fragment.requestData(false)
    }
}
