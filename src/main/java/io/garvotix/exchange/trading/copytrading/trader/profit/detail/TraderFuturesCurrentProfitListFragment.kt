/*
 * Lists the trader's pending profit share with pull to refresh and load more; the fragment itself
 * is both listener. A fragment-scoped TraderProfitViewModel holds pageIndex and refreshLiveData.
 * requestData first marks refreshLiveData with a FlagResult carrying isRefresh. It then calls
 * getPreProfitList for the current page and time zone, and hands the reply to createRhObserver,
 * which also writes refreshLiveData.
 */
package io.garvotix.exchange.trading.copytrading.trader.profit.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.CopyTradingApi
import app.datastate.FlagResult
import app.network.ApiClientHolder
import app.observers.ObserverDispatcher
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.garvotix.exchange.base.ui.BaseRhListFragment
import io.garvotix.exchange.databinding.BaseFmListLayoutBinding
import io.garvotix.exchange.trading.copytrading.trader.profit.PageIncrementConsumer
import io.garvotix.exchange.trading.copytrading.trader.profit.TraderProfitListAdapter
import io.garvotix.exchange.trading.copytrading.trader.profit.TraderProfitViewModel
import io.garvotix.exchange.utils.RxSchedulersHelper
import refresh.RefreshEvent
import refresh.listeners.LoadMoreListener
import refresh.listeners.RefreshListener

/**
 * The profit share due on the next payout day (not yet settled), paged.
 */
class TraderFuturesCurrentProfitListFragment : BaseRhListFragment(), RefreshListener, LoadMoreListener {

    /**
     * Created with the fragment, not the view, so the loaded rows survive a view re-creation and
     * are reattached to the new RecyclerView.
     */
    val adapter = TraderProfitListAdapter()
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
        binding.smartRefreshLayout.setOnRefreshListener(this)
        // Both gestures end up in requestData; only the flag differs.
        binding.smartRefreshLayout.setOnLoadMoreListener(this)

        viewModel = ViewModelProvider(this)[TraderProfitViewModel::class.java]
        // Observed with the view lifecycle, so the dispatcher receives both the start flag and the
        // request's outcome only while the view exists.
        viewModel.refreshLiveData.observe(viewLifecycleOwner, ObserverDispatcher(this, 21))
        requestData(true)
    }

    /** Page 1 on refresh, else the next page; each page received advances pageIndex. */
    override fun requestData(isRefresh: Boolean) {
        // setValue is synchronous and must run on the main thread; the observer sees the
        // FlagResult before the network call starts.
        viewModel.refreshLiveData.value = FlagResult<Any>(isRefresh)
        // Must come before the call reads pageIndex; load more reuses whatever pageIndex the last
        // received page left.
        if (isRefresh) viewModel.pageIndex = 1
        ApiClientHolder.createService(CopyTradingApi::class.java)
            .getPreProfitList(viewModel.pageIndex, TraderProfitViewModel.getTimeZoneId())
            .compose(RxSchedulersHelper.ObsRhResultWithMain())
            .doOnNext(PageIncrementConsumer(viewModel, 0))
            .subscribe(viewModel.createRhObserver<Any>(isRefresh, viewModel.refreshLiveData))
    }

    /**
     * A pull gesture always restarts from the first page.
     */
    override fun onRefresh(refreshLayout: SmartRefreshLayout) {
        requestData(true)
    }

    /**
     * Asks for the page after the last one received.
     */
    override fun onLoadMore(refreshEvent: RefreshEvent) {
        requestData(false)
    }
}
