package io.garvotix.exchange.trading.copytrading.myfollow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback.MultiTypeCallback
import app.observers.ObserverDispatcher
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.BaseFmListLayoutBinding
import io.garvotix.exchange.trading.copytrading.myfollow.adapter.MyFollowerTraderAdapter
import io.garvotix.exchange.trading.copytrading.trader.setting.FollowerOrderSettingActivity
import io.garvotix.exchange.trading.copytrading.viewmodel.CopyTradingViewModel

/**
 * 我跟随的交易员: the traders the follower copies, paged, with follow process, follow setting and
 * cancel-follow buttons on each row.
 */
class MyFollowTraderFragment : BaseFragment() {

    lateinit var binding: BaseFmListLayoutBinding

    /** Activity-scoped, so the trader count is shared with the host (MyFollowOrderActivity). */
    lateinit var copyTradingViewModel: CopyTradingViewModel
    lateinit var adapter: MyFollowerTraderAdapter

    /** 1-based; reset on refresh and advanced after every successful page. */
    var pageNum = 1

    /** Opens the follow settings of a trader; a saved setting reloads the list. */
    val settingLauncher = registerForActivityResult(
        FollowerOrderSettingActivity.FollowerOrderSettingContract()
    ) { saved ->
        if (saved) loadData(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BaseFmListLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = MyFollowerTraderAdapter()
        binding.recyclerView.adapter = adapter
        adapter.setOnItemChildClickListener(MyFollowTraderClickListener(this, 0))
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(MultiTypeCallback(this, 3))

        copyTradingViewModel = ViewModelProvider(requireActivity())[CopyTradingViewModel::class.java]
        copyTradingViewModel.followedTraders.observe(viewLifecycleOwner, ObserverDispatcher(this, 13))
        loadData(true)
    }

    fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            pageNum = 1
        }
        copyTradingViewModel.loadFollowedTraders(pageNum, isRefresh)
    }

    companion object {
        /** isTrader tells the detail page opened from a row whether the viewer is a trader. */
        @JvmStatic
        fun newInstance(isTrader: Boolean) = MyFollowTraderFragment().apply {
            arguments = Bundle().apply { putBoolean("isTrader", isTrader) }
        }
    }
}
