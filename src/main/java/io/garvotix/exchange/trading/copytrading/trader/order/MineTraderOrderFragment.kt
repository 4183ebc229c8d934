package io.garvotix.exchange.trading.copytrading.trader.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.account2.AccountStore
import app.api.CopyTradingApi
import app.network.ApiClientHolder
import io.garvotix.exchange.account.ui.login.fragment.VerifyResultMapper
import io.garvotix.exchange.base.ui.BaseRhListFragment
import io.garvotix.exchange.databinding.FmMineTraderOrderLayoutBinding
import io.garvotix.exchange.trading.copytrading.adapter.TraderPositionListAdapter
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.fubit.exchange.R
import io.reactivex.ObservableSource
import kotlinx.coroutines.delay

/**
 * The trader's own open copy-trading positions (MineTraderOrderActivity, current tab). Closing,
 * TP/SL and cancelling go through the activity's FuturesViewModel; a success reloads the list.
 */
class MineTraderOrderFragment : BaseRhListFragment() {

    lateinit var binding: FmMineTraderOrderLayoutBinding
    lateinit var viewModel: TraderOrderListViewModel
    lateinit var futuresViewModel: FuturesViewModel
    val positionAdapter = TraderPositionListAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FmMineTraderOrderLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = positionAdapter
        val listener = TraderOrderClickListener(this)
        positionAdapter.setOnItemChildClickListener(listener)
        binding.smartRefreshLayout.setOnRefreshListener(listener)
        // The positions come in one list, without pages.
        binding.smartRefreshLayout.setEnableLoadMore(false)
        binding.mbtCloseAll.text = getString(R.string.app_close_all)
        binding.mbtCloseAll.setOnClickListener(MineTraderClickListener(this, 1))

        // Own instance: the history tab keeps its own pages.
        viewModel = ViewModelProvider(this)[TraderOrderListViewModel::class.java]
        viewModel.positionData.observe(viewLifecycleOwner, TraderOrderObserver(this, 0))
        // Activity-scoped, shared with the close and TP/SL dialogs opened from the rows.
        futuresViewModel = ViewModelProvider(requireActivity())[FuturesViewModel::class.java]
        futuresViewModel.orderResult.observe(viewLifecycleOwner, TraderOrderObserver(this, 1))
        futuresViewModel.tpslResult.observe(viewLifecycleOwner, TraderOrderObserver(this, 2))
        futuresViewModel.cancelResult.observe(viewLifecycleOwner, TraderOrderObserver(this, 3))
        requestData(true)
    }

    /**
     * Loads the logged-in trader's copy-trading positions, joined with the account's futures
     * positions (liquidation price, TP/SL, leverage). There are no pages, so isRefresh is unused.
     */
    override fun requestData(isRefresh: Boolean) {
        val user = AccountStore.instance.user ?: return
        ApiClientHolder.createService(CopyTradingApi::class.java)
            .getTraderPositions(AccountStore.getAccountGroupId(), user.userId)
            .compose(RxSchedulersHelper.ObsResultWithMain())
            .flatMap { list -> VerifyResultMapper(14).apply(list) as ObservableSource<Any> }
            .subscribe(viewModel.createObserver<Any>(viewModel.positionData))
    }
}

/**
 * After a close or TP/SL order succeeds the server needs a moment to settle the position, so the
 * list is reloaded shortly afterwards.
 */
internal suspend fun updateSuccessLoad(fragment: MineTraderOrderFragment) {
    delay(500)
    if (fragment.isAdded) fragment.requestData(true)
}

/** Reloads the list at once, e.g. after TP/SL orders were cancelled. */
internal suspend fun initViewModelLoad(fragment: MineTraderOrderFragment) {
    if (fragment.isAdded) fragment.requestData(true)
}
