package io.garvotix.exchange.trading.copytrading.trader.profit

import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Both callbacks delegate to the fragment; the flag decides whether paging restarts from the first
 * page.
 */
class TraderCurrentProfitRefreshListener(private val fragment: TraderCurrentProfitListFragment)  : h3.e_2, h3.d_2 {

    // Pull to refresh: reload from the first page
    override fun I(refreshLayout: SmartRefreshLayout) {
        fragment.requestData(true)
    }

    // Load more: fetch the next page
    override fun k(refreshLayout: e3.d_2) {
        fragment.requestData(false)
    }
}
