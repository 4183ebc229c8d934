package io.garvotix.exchange.trading.ui.order.orderhistroy

import android.view.View
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import io.garvotix.exchange.widget.ItemClickListener

/**
 * Loads [FuturesFillOrderListFragment]'s fills: a pull-to-refresh and the empty/error view's
 * retry load page 1 again, a load-more asks for the next page.
 */
class FillOrderEmptyCallback(private val fragment: FuturesFillOrderListFragment) :
    ItemClickListener, OnRefreshListener, OnLoadMoreListener {

    override fun onClick(view: View) {
        fragment.binding.emptyLayout.showLoading()
        fragment.loadFills(true)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.loadFills(true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        fragment.loadFills(false)
    }
}
