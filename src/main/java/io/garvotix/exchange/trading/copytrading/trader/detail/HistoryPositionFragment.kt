/*
 * Lists a trader's past positions in a RecyclerView with pull-to-refresh and load-more. The
 * fragment reads traderId from its arguments and gets TraderOrderListViewModel from the host
 * activity, so the activity and its other fragments share the same instance. Loading goes through
 * loadHistoryPositions, which passes the trader id, the "group" argument and the trader's pswitch
 * flag to the view model. Page state comes back through the observed pageState LiveData.
 */
package io.garvotix.exchange.trading.copytrading.trader.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import app.callback.MultiTypeCallback
import app.observers.ObserverDispatcher
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FmHistoryPostionLayoutBinding
import io.garvotix.exchange.trading.copytrading.entity.TraderInfoDetail
import io.garvotix.exchange.trading.copytrading.trader.detail.adapter.TraderOrderHistoryAdapter
import io.garvotix.exchange.trading.copytrading.trader.order.TraderOrderListViewModel

class HistoryPositionFragment : BaseFragment() {

    lateinit var binding: FmHistoryPostionLayoutBinding

    lateinit var tradingViewModel: TraderOrderListViewModel
    var traderId: String? = null
    lateinit var adapter: TraderOrderHistoryAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FmHistoryPostionLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // traderId has to be read before the first load, because loadHistoryPositions skips the
        // request when it is null.
        traderId = arguments?.getString("traderId")
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = TraderOrderHistoryAdapter()
        binding.recyclerView.adapter = adapter
        // The MultiTypeCallback handles both refresh and load-more for the list.
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(MultiTypeCallback(this, 4))
        adapter.setOnItemChildClickListener(HistoryPositionListener(this, 0))

        // The view model is scoped to requireActivity(), which is why traderInfo set elsewhere in
        // the activity can be read here.
        tradingViewModel = ViewModelProvider(requireActivity()).get(TraderOrderListViewModel::class.java)
        tradingViewModel.pageState.observe(viewLifecycleOwner, ObserverDispatcher(this, 17))
        loadHistoryPositions(true)
    }

    fun loadHistoryPositions(isFirst: Boolean) {
        // pswitch falls back to 0 when traderInfo or its data has not loaded yet, and it is sent
        // to loadOrders as a string such as "0".
        val pswitch = (tradingViewModel.traderInfo.value?.data as TraderInfoDetail?)?.pswitch ?: 0
        traderId?.let {
            // isFirst is passed straight through. The first call from onViewCreated uses true, and
            // a missing "group" argument reads as 0 from getInt.
            tradingViewModel.loadOrders(isFirst, it, arguments?.getInt("group"), pswitch.toString())
        }
    }

    companion object {
    }
}
