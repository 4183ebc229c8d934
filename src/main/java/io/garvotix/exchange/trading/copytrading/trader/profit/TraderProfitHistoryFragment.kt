/*
 * Shows the trader's profit share history as one refreshable list. onViewCreated wires the adapter
 * and a fragment-scoped TraderProfitViewModel, then asks for the first load. requestData fetches
 * getProfitHistory and passes the reply to the view model's observer, which writes dataLiveData;
 * the observer registered here reacts to that.
 */
package io.garvotix.exchange.trading.copytrading.trader.profit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.CopyTradingApi
import app.network.ApiClientHolder
import app.observers.ObserverDispatcher
import io.garvotix.exchange.base.ui.BaseRhListFragment
import io.garvotix.exchange.databinding.BaseFmListLayoutBinding
import io.garvotix.exchange.utils.RxSchedulersHelper

/**
 * The trader's profit share by day (one unpaged list); a day opens its detail.
 */
class TraderProfitHistoryFragment : BaseRhListFragment() {

    /**
     * adapterLazy exposes the Lazy itself, so isInitialized() tells whether the adapter exists;
     * adapter is built on its first read, in onViewCreated.
     */
    val adapterLazy = lazy { TraderProfitHistoryAdapter() }
    val adapter: TraderProfitHistoryAdapter by adapterLazy
    lateinit var binding: BaseFmListLayoutBinding
    private lateinit var viewModel: TraderProfitViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BaseFmListLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // One TraderProfitHistoryListener handles both row taps and pull-to-refresh.
        val listener = TraderProfitHistoryListener(this)
        adapter.setOnItemClickListener(listener)
        binding.smartRefreshLayout.setOnRefreshListener(listener)
        // Load more stays off because a single request returns the whole list.
        binding.smartRefreshLayout.setEnableLoadMore(false)

        // Own instance, so the history does not share state with the current-profit tab.
        viewModel = ViewModelProvider(this)[TraderProfitViewModel::class.java]
        // viewLifecycleOwner removes the observer when the view is destroyed, so a re-created view
        // does not stack duplicate observers.
        viewModel.dataLiveData.observe(viewLifecycleOwner, ObserverDispatcher(this, 20))
        requestData(true)
    }

    /** The list has no pages; every request reloads it whole, in the device's time zone. */
    override fun requestData(isRefresh: Boolean) {
        // A new service is created for each request; the reply reaches dataLiveData only through
        // createObserver.
        ApiClientHolder.createService(CopyTradingApi::class.java)
            .getProfitHistory(TraderProfitViewModel.getTimeZoneId())
            .compose(RxSchedulersHelper.ObsResultWithMain())
            .subscribe(viewModel.createObserver<Any>(viewModel.dataLiveData))
    }
}
