package io.garvotix.exchange.trading.copytrading.trader.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.account2.AccountStore
import io.garvotix.exchange.base.ui.BaseRhListFragment
import io.garvotix.exchange.databinding.BaseFmListLayoutBinding
import io.garvotix.exchange.trading.copytrading.adapter.TraderPosHistoryListAdapter

/**
 * The trader's own closed copy-trading positions (MineTraderOrderActivity, history tab), paged.
 */
class MineTraderHistoryFragment : BaseRhListFragment() {

    lateinit var binding: BaseFmListLayoutBinding
    lateinit var viewModel: TraderOrderListViewModel
    val historyAdapter = TraderPosHistoryListAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BaseFmListLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = historyAdapter
        historyAdapter.setOnItemChildClickListener(MineTraderCallbacks(this))
        binding.smartRefreshLayout.setOnRefreshListener(MineTraderCallbacks(this))
        binding.smartRefreshLayout.setOnLoadMoreListener(MineTraderCallbacks(this))

        // Own instance: the activity's current-positions tab keeps its own pages.
        viewModel = ViewModelProvider(this)[TraderOrderListViewModel::class.java]
        viewModel.pageState.observe(viewLifecycleOwner, TraderDataObserver(this, 0))
        requestData(true)
    }

    /**
     * The history of the logged-in trader: the trader id is the user's own id and the profit-share
     * switch is the one the host passed ("pswitch", the trader's TraderInfoDetail.pswitch).
     */
    override fun requestData(isRefresh: Boolean) {
        val user = AccountStore.instance.user ?: return
        val pswitch = arguments?.getInt("pswitch") ?: 0
        viewModel.loadOrders(isRefresh, user.userId, null, pswitch.toString())
    }

    companion object {
        @JvmStatic
        fun newInstance(pswitch: Int) = MineTraderHistoryFragment().apply {
            arguments = Bundle().apply { putInt("pswitch", pswitch) }
        }
    }
}
