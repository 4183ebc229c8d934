/*
 * Lists the cash orders of one side that filled within a given time span, with pull-to-refresh and
 * load-more. onCreate reads the extras into fields, wires the list and observes the view model's
 * orderListData through DialogDataObserver. loadOrders sends each page request to
 * OrderHistoryListViewModel using those fields. Results reach the list only through that observer.
 */
package io.garvotix.exchange.trading.ui.order.orderhistroy.simple

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivitySimpleCashOrderHistoryBinding
import io.garvotix.exchange.market.adapter.decoration.ThemeLineItemDecoration
import io.garvotix.exchange.trading.copytrading.myfollow.ClickDispatcher
import io.garvotix.exchange.trading.ui.futures.dialog.DialogDataObserver
import io.garvotix.exchange.trading.ui.order.adapter.OrderListHistoryAdapter
import io.garvotix.exchange.trading.ui.order.viewmodel.OrderHistoryListViewModel
import io.fubit.exchange.R

/**
 * The cash orders of one side filled within a K-line candle's time span (OrderHistoryJumper):
 * extras extra_symbol, extra_category, start_time, end_time and is_sell. DialogDataObserver kind
 * 11 pages the rows and keeps only the chosen side.
 */
class SimpleCashOrderHistoryActivity : BaseActivity(), OnRefreshListener, OnLoadMoreListener {
    lateinit var binding: ActivitySimpleCashOrderHistoryBinding
    lateinit var viewModel: OrderHistoryListViewModel
    val adapter = OrderListHistoryAdapter(ArrayList<Any>())
    var page = 1
    var isSell = true
    var symbol: String? = null
    var category: String = "CASH"
    var startTime = 0L
    var endTime = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySimpleCashOrderHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        symbol = intent.getStringExtra("extra_symbol")
        category = intent.getStringExtra("extra_category") ?: "CASH"
        // Missing times default to 0, in which case the request has a span of 0 and an end of 0.
        startTime = intent.getLongExtra("start_time", 0)
        endTime = intent.getLongExtra("end_time", 0)
        // Without this extra, the screen shows the sell side.
        isSell = intent.getBooleanExtra("is_sell", true)
        binding.toolbarBinding.titleCenterText.text = getString(R.string.app_trade_history_order_category_cash)
        binding.toolbarBinding.rootView.setNavigationOnClickListener(ClickDispatcher(this, 17))

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(ThemeLineItemDecoration(resources.getColor(R.color.edited_bg), 1))
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)

        viewModel = ViewModelProvider(this)[OrderHistoryListViewModel::class.java]
        // The view model is scoped to this activity, so the observed data outlives a configuration
        // change.
        viewModel.orderListData.observe(this, DialogDataObserver(this, 11))
        binding.emptyLayout.showLoading()
        loadOrders(true)
    }

    /** Page 1 on a refresh, else the page the observer has moved to. */
    fun loadOrders(refresh: Boolean) {
        if (refresh) {
            // A load-more leaves page as the observer set it.
            page = 1
        }
        // The span is end minus start: start 1000 and end 4600 send 3600, along with endTime
        // itself. Each page holds up to 1000 rows.
        viewModel.queryOrderHistory(symbol, category, "WithFill", endTime - startTime, page, 1000, endTime)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadOrders(true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadOrders(false)
    }
}
