/*
 * Lists futures order history ten rows at a time in a pull-to-refresh list with a sort menu.
 * Refresh, load-more and sort choices all go through loadOrders, which asks the view model to
 * query with the fragment's current symbol, filter, time and page. Results come back through the
 * orderListData observer, which either replaces or extends the adapter's rows and decides whether
 * to advance page. onAttach must set symbol and onViewCreated must create the view model before
 * the first query runs.
 */
package io.garvotix.exchange.trading.ui.order.orderhistroy

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FragmentFuturesOrderListLayoutBinding
import io.garvotix.exchange.market.adapter.decoration.ThemeLineItemDecoration
import io.garvotix.exchange.trading.ui.order.adapter.FutureOrderListHistoryAdapter
import io.garvotix.exchange.trading.ui.order.viewmodel.OrderHistoryListViewModel
import io.garvotix.exchange.widget.sort.SortMenuKind
import io.fubit.exchange.R
import app.analytics.Analytics
import app.futures.info.CacheRegistry
import app.sort.popup.SortCallback
import refresh.RefreshEvent
import refresh.listeners.RefreshLoadListener

class FutureOrderListFragment : BaseFragment(), RefreshLoadListener, SortCallback {
    private var symbol: String? = null
    var orderFilter: String? = null
    /**
     * Held as a string and parsed with toLong on every query, so it must always hold digits; it
     * starts at "0".
     */
    private var mOrderTime = "0"
    /**
     * Next page to request: reset to 1 on refresh and advanced only by the observer after a full
     * page arrives, so load-more asks for the page after the last full one.
     */
    var page = 1
    private lateinit var orderHistoryListViewModel: OrderHistoryListViewModel
    lateinit var binding: FragmentFuturesOrderListLayoutBinding
    var adapter: FutureOrderListHistoryAdapter? = null
    override fun onRefresh(refreshlayout: SmartRefreshLayout) {
        loadOrders(true)
    }

    /**
     * A refresh restarts at page 1; load-more reuses the page the observer already advanced.
     */
    fun loadOrders(refresh: Boolean) {
        if (refresh) {
            page = 1
        }
        // The page size 10 here must match the 10 the observer compares against, or paging stops
        // early or never ends.
        orderHistoryListViewModel.queryOrderHistory(
            symbol,
            "FUTURES", orderFilter, mOrderTime.toLong(), page, 10, null
        )
    }

    override fun onLoadMore(refreshLayout: RefreshEvent) {
        loadOrders(false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Read here so symbol is ready when onViewCreated sets the sort menu's default.
        symbol = arguments?.getString("extra_symbol")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFuturesOrderListLayoutBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        Analytics.logActivityScreen(requireActivity(), "合约历史订单页")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val linearLayoutManager = LinearLayoutManager(requireContext())
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = linearLayoutManager
        val orderDecoration =
            ThemeLineItemDecoration(resources.getColor(R.color.f_bg_line3), 1)
        binding.recyclerView.addItemDecoration(orderDecoration)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.refreshLayout.setOnRefreshLoadMoreListener(this)
        adapter = FutureOrderListHistoryAdapter(ArrayList<Any>())
        binding.recyclerView.adapter = adapter
        adapter!!.setOnItemChildClickListener { _, _, _ -> }
        binding.emptyLayout.hide()
        if (!TextUtils.isEmpty(symbol)) {
            binding.sortMenu.setDefaultSymbol(CacheRegistry.getFuturesProductCache().getDisplayName(symbol!!))
        }
        binding.sortMenu.setItemChoseLisenter(this)
        binding.sortMenu.setStyle(SortMenuKind.SORT_MENU_ORDER)
        binding.sortMenu.setPopWindowHeight(binding.refreshLayout)
        binding.sortMenu.setFuturesAssetList(CacheRegistry.getFuturesProductCache().getAssetList())
        // Must be assigned before loadOrders runs, since the refresh callbacks and the first query
        // all use this lateinit field.
        orderHistoryListViewModel = ViewModelProvider(this)[OrderHistoryListViewModel::class.java]
        orderHistoryListViewModel.orderListData.observe(
            viewLifecycleOwner
        ) { orderHistoryListResultBean ->
            val dataInfoList = orderHistoryListResultBean.dataInfo
            // Page 1 replaces the whole list, so a refresh clears old rows even when the new
            // result is empty or null.
            if (page == 1) {
                adapter!!.setNewData(dataInfoList)
            } else if (dataInfoList != null && dataInfoList.size > 0) {
                adapter!!.addData(dataInfoList)
            }
            // A short page ends paging: for example, page 2 returning 4 rows sets no-more-data and
            // leaves page at 2, while 10 rows move page to 3.
            if (dataInfoList == null || dataInfoList.size < 10) {
                binding.refreshLayout.setNoMoreData(true)
            } else {
                binding.refreshLayout.setNoMoreData(false)
                page++
            }
        }

        loadOrders(true)
    }

    /**
     * Only one choice applies per call: a non-null symbol wins over time, and time (when not
     * negative) wins over status; for example, time 3600000 with a status given changes only
     * mOrderTime. Every call reloads from page 1.
     */
    override fun onSortSelected(
        sortType: SortMenuKind, symbol: String?, time: Long,
        status: String?, orderType: String?
    ) {
        if (symbol != null) {
            this.symbol = symbol
        } else if (time >= 0) {
            mOrderTime = time.toString() + ""
        } else if (status != null) {
            orderFilter = status
        }
        loadOrders(true)
    }

    companion object {
        /** The list of one symbol ("extra_symbol"); null lists every symbol. */
        @JvmStatic
        fun newInstance(symbol: String?): FutureOrderListFragment {
            val fragment = FutureOrderListFragment()
            fragment.arguments = Bundle().apply { putString("extra_symbol", symbol) }
            return fragment
        }
    }
}
