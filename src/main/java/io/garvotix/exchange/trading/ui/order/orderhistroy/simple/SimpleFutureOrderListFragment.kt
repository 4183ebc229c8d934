/*
 * Lists the futures orders of one side that filled within a time span, as a fragment. newInstance
 * packs the symbol, times and side into the arguments, and onViewCreated reads them back, builds
 * the adapter, wires the list and observes its own view model's orderListData through
 * DialogDataObserver. loadOrders requests each page with the category fixed to FUTURES. That
 * observer moves the rows and the page counter on.
 */
package io.garvotix.exchange.trading.ui.order.orderhistroy.simple

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import flutter.bridge.CallbackDispatcher
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FragmentSimpleFutureOrderListBinding
import io.garvotix.exchange.market.adapter.decoration.ThemeLineItemDecoration
import io.garvotix.exchange.trading.ui.futures.dialog.DialogDataObserver
import io.garvotix.exchange.trading.ui.order.adapter.FutureOrderListHistoryAdapter
import io.garvotix.exchange.trading.ui.order.viewmodel.OrderHistoryListViewModel
import io.fubit.exchange.R

/**
 * The futures orders of one side filled within a K-line candle's time span (arguments symbol,
 * start_time, end_time, is_sell). DialogDataObserver kind 12 pages the rows and keeps only the
 * chosen side; a tap on a rejected order's status shows why (CallbackDispatcher 26).
 */
class SimpleFutureOrderListFragment : BaseFragment(), OnRefreshListener, OnLoadMoreListener {
    lateinit var binding: FragmentSimpleFutureOrderListBinding
    lateinit var viewModel: OrderHistoryListViewModel
    /**
     * Null until onViewCreated, which creates it before the first request is sent.
     */
    var adapter: FutureOrderListHistoryAdapter? = null
    var page = 1
    var isSell = true
    var symbol: String? = null
    var startTime = 0L
    var endTime = 0L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSimpleFutureOrderListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read here rather than in onCreate. Without arguments the fields keep their defaults: no
        // symbol, times of 0 and the sell side.
        arguments?.let {
            symbol = it.getString("symbol")
            startTime = it.getLong("start_time", 0)
            endTime = it.getLong("end_time", 0)
            isSell = it.getBoolean("is_sell", true)
        }
        adapter = FutureOrderListHistoryAdapter(ArrayList<Any>())
        adapter!!.setOnItemChildClickListener(CallbackDispatcher(this, 26))
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.addItemDecoration(ThemeLineItemDecoration(resources.getColor(R.color.edited_bg), 1))
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)

        // Scoped to this fragment, so it is separate from any OrderHistoryListViewModel of the
        // host activity.
        viewModel = ViewModelProvider(this)[OrderHistoryListViewModel::class.java]
        // viewLifecycleOwner stops delivery once the view is destroyed, even while the fragment
        // itself lives on.
        viewModel.orderListData.observe(viewLifecycleOwner, DialogDataObserver(this, 12))
        binding.emptyLayout.showLoading()
        loadOrders(true)
    }

    /**
     * A refresh restarts at page 1; otherwise page stays where the observer left it.
     */
    fun loadOrders(refresh: Boolean) {
        if (refresh) {
            page = 1
        }
        // Same request shape as SimpleCashOrderHistoryActivity but with category FUTURES: a span
        // of endTime - startTime, an end of endTime, and up to 1000 rows a page.
        viewModel.queryOrderHistory(symbol, "FUTURES", "WithFill", endTime - startTime, page, 1000, endTime)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadOrders(true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadOrders(false)
    }

    companion object {
        fun newInstance(symbol: String?, startTime: Long, endTime: Long, isSell: Boolean): SimpleFutureOrderListFragment {
            return SimpleFutureOrderListFragment().apply {
                // These keys must match the ones onViewCreated reads.
                arguments = bundleOf(
                    "symbol" to symbol, "start_time" to startTime, "end_time" to endTime, "is_sell" to isSell
                )
            }
        }
    }
}
