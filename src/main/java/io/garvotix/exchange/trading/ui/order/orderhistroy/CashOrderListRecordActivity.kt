/*
 * Lists the spot account's order history a page at a time, with pull-to-refresh and load-more.
 * onCreate reads the extras, wires the list and refresh layout, observes the view model's
 * orderListData and asks for page 1. loadOrders sends each page request to
 * OrderHistoryListViewModel, and onOrders receives every result posted there. The `page` counter
 * is the state they share: a refresh sets it to 1, only a successful result advances it, and
 * onOrders reads it to tell a first page from a later one.
 */
package io.garvotix.exchange.trading.ui.order.orderhistroy

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.datastate.DataResult
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivitySimpleCashOrderHistoryBinding
import io.garvotix.exchange.market.adapter.decoration.ThemeLineItemDecoration
import io.garvotix.exchange.trading.copytrading.myfollow.ClickDispatcher
import io.garvotix.exchange.trading.ui.order.adapter.OrderListHistoryAdapter
import io.garvotix.exchange.trading.ui.order.viewmodel.OrderHistoryListViewModel
import io.garvotix.exchange.widget.ItemClickListener
import io.fubit.exchange.R

/**
 * The order history of the spot account, paged: extras extra_symbol (null for every symbol) and
 * extra_category (default "CASH").
 */
class CashOrderListRecordActivity : BaseActivity(), OnRefreshListener, OnLoadMoreListener {
    lateinit var binding: ActivitySimpleCashOrderHistoryBinding
    lateinit var viewModel: OrderHistoryListViewModel
    val adapter = OrderListHistoryAdapter(ArrayList<Any>())
    var page = 1
    var symbol: String? = null
    var category: String = "CASH"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySimpleCashOrderHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        symbol = intent.getStringExtra("extra_symbol")
        category = intent.getStringExtra("extra_category") ?: "CASH"
        binding.toolbarBinding.titleCenterText.text = getString(R.string.app_trade_history_order_category_cash)
        binding.toolbarBinding.rootView.setNavigationOnClickListener(ClickDispatcher(this, 16))

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(ThemeLineItemDecoration(resources.getColor(R.color.edited_bg), 1))
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)

        // Scoped to the activity, so the view model and its orderListData survive a configuration
        // change.
        viewModel = ViewModelProvider(this)[OrderHistoryListViewModel::class.java]
        viewModel.orderListData.observe(this, Observer { onOrders(it) })
        binding.emptyLayout.showLoading()
        loadOrders(true)
    }

    /** Page 1 on a refresh, else the next page; PAGE_SIZE rows a page. */
    fun loadOrders(refresh: Boolean) {
        if (refresh) {
            page = 1
        }
        // A load-more asks for the current page value, which the last success has already moved
        // past the rows shown. For example, once page 1 arrives page is 2, so the next request is
        // for page 2.
        viewModel.queryOrderHistory(symbol, category, null, 0, page, PAGE_SIZE, null)
    }

    /** A page of orders arrived (or failed): page 1 replaces the rows, later pages append. */
    private fun onOrders(result: DataResult<*>?) {
        // Loading states carry no rows and are skipped, and so is a null result.
        if (result == null || result.isLoading) return
        val isFirst = page == 1
        if (result.isSuccess) {
            // A null data list counts as an empty page, and filterNotNull drops null rows.
            val rows = (result.data as List<*>?).orEmpty()
            if (isFirst) adapter.data.clear()
            adapter.data.addAll(rows.filterNotNull())
            adapter.notifyDataSetChanged()
            if (adapter.data.isEmpty()) {
                binding.emptyLayout.showNoData(R.mipmap.img_empty_data, "")
            } else {
                binding.emptyLayout.hide()
            }
            // Advanced only here, so a failed request leaves page unchanged and a retry asks for
            // the same page.
            page++
            if (isFirst) {
                binding.refreshLayout.finishRefresh(true)
            } else {
                // With PAGE_SIZE 10, a later page of 7 rows marks no more data and turns load-more
                // off, while a full page of 10 leaves it on.
                binding.refreshLayout.finishLoadMore(0, true, rows.size < PAGE_SIZE)
            }
        } else {
            if (adapter.data.isEmpty()) {
                // The error view replaces the list only when nothing is shown, and its retry
                // starts over from page 1. When rows are present, a failure just ends the spinner.
                binding.emptyLayout.showErrorMessage(result.message, ItemClickListener { loadOrders(true) })
            }
            if (isFirst) binding.refreshLayout.finishRefresh(false) else binding.refreshLayout.finishLoadMore(false)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadOrders(true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadOrders(false)
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
