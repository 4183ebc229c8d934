/*
 * Lists profit share entries with refresh and load more. Paging and the request itself are left to
 * TraderProfitViewModel.requestProfits, which gets the optional date and the refresh flag. Results
 * come back through loadStateLiveData, observed here with the view lifecycle. newInstance is how a
 * date is passed in.
 */
package io.garvotix.exchange.trading.copytrading.trader.profit.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.observers.ObserverDispatcher
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.garvotix.exchange.base.ui.BaseRhListFragment
import io.garvotix.exchange.databinding.BaseFmListLayoutBinding
import io.garvotix.exchange.trading.copytrading.trader.profit.TraderProfitViewModel
import refresh.RefreshEvent
import refresh.listeners.LoadMoreListener
import refresh.listeners.RefreshListener

/**
 * Paged profit share entries; the "date" argument (may be absent) limits them to one day.
 */
class TraderProfitDetailListFragment : BaseRhListFragment(), RefreshListener, LoadMoreListener {

    /**
     * Held by the fragment, so rows stay across a view re-creation.
     */
    val adapter = TraderProfitDetailListAdapter()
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
        binding.smartRefreshLayout.setOnLoadMoreListener(this)

        // ViewModelProvider(this) gives each fragment instance its own view model and page state.
        viewModel = ViewModelProvider(this)[TraderProfitViewModel::class.java]
        viewModel.loadStateLiveData.observe(viewLifecycleOwner, ObserverDispatcher(this, 22))
        requestData(true)
    }

    override fun requestData(isRefresh: Boolean) {
        // The date is read from arguments on every request. It is null both when the fragment was
        // built without arguments and when newInstance got null, so requestProfits sees the same
        // null in both cases.
        viewModel.requestProfits(arguments?.getString("date"), isRefresh)
    }

    /**
     * Refresh and load more differ only in the flag passed on.
     */
    override fun onRefresh(refreshLayout: SmartRefreshLayout) {
        requestData(true)
    }

    override fun onLoadMore(refreshEvent: RefreshEvent) {
        requestData(false)
    }

    companion object {
        @JvmStatic
        fun newInstance(date: String?) = TraderProfitDetailListFragment().apply {
            // Stored in arguments, which the system restores with the fragment, so the date
            // survives re-creation without extra state.
            arguments = Bundle().apply { putString("date", date) }
        }
    }
}
