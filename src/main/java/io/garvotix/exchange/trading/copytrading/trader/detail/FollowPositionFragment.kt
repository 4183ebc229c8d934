/*
 * Lists a trader's open positions in a RecyclerView, with pull-to-refresh and a reload every five
 * seconds while the view is resumed. The ViewModel is scoped to this fragment, so positionData is
 * not shared with other screens. onViewCreated attaches the observer before the first load, and
 * loadPositions needs traderViewModel to be initialized, which is why it is only called after that
 * setup.
 */
package io.garvotix.exchange.trading.copytrading.trader.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import kotlinx.coroutines.delay

import app.account2.AccountStore
import app.api.CopyTradingApi
import app.network.ApiClientHolder
import app.observers.ObserverDispatcher
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FmFirmPositionLayoutBinding
import io.garvotix.exchange.trading.copytrading.trader.detail.adapter.TraderOrderAdapter
import io.garvotix.exchange.trading.copytrading.trader.order.TraderOrderListViewModel
import io.garvotix.exchange.utils.RxSchedulersHelper

class FollowPositionFragment : BaseFragment() {

    companion object TraderDetailHelper {

    }

    lateinit var traderViewModel: TraderOrderListViewModel
    lateinit var adapter: TraderOrderAdapter

    lateinit var binding: FmFirmPositionLayoutBinding

    var traderId: String? = null
    var group: Int? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FmFirmPositionLayoutBinding.inflate(
        inflater, container, false
    ).apply { binding = this }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        traderId = arguments?.getString("traderId")
        // Bundle.getInt gives 0 for a missing key, so group is null only when arguments itself is
        // null.
        group = arguments?.getInt("group")

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = TraderOrderAdapter().also {
            binding.recyclerView.adapter = it
        }

        // Only pull-to-refresh is enabled; the list is never paged.
        binding.smartRefreshLayout.setEnableLoadMore(false)
        binding.smartRefreshLayout.setOnRefreshListener(FollowPositionListener(this, 0))

        // Fragment scope, unlike DataAnalysisFragment, which uses the activity.
        traderViewModel = ViewModelProvider(this).get(TraderOrderListViewModel::class.java)

        // 建立 Position Listener
        traderViewModel.positionData.observe(viewLifecycleOwner, ObserverDispatcher(this, 16))
        // Initial load, right after the observer is attached so its result is observed.
        loadPositions()

        // Refresh the positions every 5 seconds while the fragment stays resumed
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // This scope belongs to the fragment's view, not the fragment. launchWhenResumed suspends the
            // loop while paused, and isResumed is checked again after each reload.
            while (isResumed) {
                // The delay comes first, so the first poll runs five seconds after the initial
                // load.
                delay(5000)
                loadPositions()
            }
        }

    }

    /**
     * Does nothing when traderId is null. Each call starts a new request, so a refresh and a poll
     * can overlap and both write positionData.
     */
    fun loadPositions() {
        traderId?.also { traderId ->

            val liveData = traderViewModel.positionData
            io.garvotix.exchange.utils.CommonHelpers.postLoading(liveData)

            // An explicit group, including 0 from a missing key, is sent as text; the account's
            // group id is used only when group is null.
            val groupId = group?.toString() ?: AccountStore.getAccountGroupId()

            // Threads are switched by io_main before ObsHandHttpResult handles the HTTP result,
            // and the observer then writes into positionData.
            ApiClientHolder.createService(
                CopyTradingApi::class.java
            ).getTraderPositions(
                groupId, traderId
            ).compose(
                RxSchedulersHelper.io_main()
            ).compose(
                RxSchedulersHelper.ObsHandHttpResult()
            ).subscribe(
                traderViewModel.createObserver(liveData)
            )

        }
    }

}
