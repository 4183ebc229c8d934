/*
 * Shows a paged list of traders matching a search key, always in the hot sort order. onCreateView
 * reads the isTrader flag from the arguments before onViewCreated first touches the lazily built
 * adapter. One TraderSearchListener then handles row clicks, child clicks, refresh and load-more.
 * Every load, whether the first one, a pull-to-refresh or the base class's requestData, goes
 * through loadData, so each uses the same key and sort.
 */
package io.garvotix.exchange.trading.copytrading.trader

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.observers.ObserverDispatcher
import io.garvotix.exchange.base.ui.BaseRhListFragment
import io.garvotix.exchange.databinding.BaseFmListLayoutBinding
import io.garvotix.exchange.trading.copytrading.adapter.CopyTraderListAdapter
import io.garvotix.exchange.trading.copytrading.helper.CpTraderSort
import io.garvotix.exchange.trading.copytrading.viewmodel.TraderViewModel

/**
 * The paged trader list filtered by the search key (the hot order); an empty key lists all.
 */
class TraderSearchFragment : BaseRhListFragment() {

    lateinit var binding: BaseFmListLayoutBinding
    lateinit var viewModel: TraderViewModel

    /** The search text; set by TraderSearchActivity before each reload. */
    var key: String = ""

    /** Whether the user is a trader; the rows and the detail screen depend on it. */
    var isTrader = false

    /**
     * The adapter is built on first access and keeps the isTrader value it sees at that moment.
     * onCreateView sets isTrader before onViewCreated reads this property, so reading the adapter
     * any earlier would fix the rows to false.
     */
    val copyTraderAdapter: CopyTraderListAdapter by lazy {
        CopyTraderListAdapter(isTrader, CpTraderSort.HOT)
    }

    fun adapter(): CopyTraderListAdapter = copyTraderAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Missing arguments give false; newInstance always puts the flag.
        isTrader = arguments?.getBoolean("isTrader") ?: false
        binding = BaseFmListLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = copyTraderAdapter
        // A single listener instance is registered for item clicks, child clicks, refresh and
        // load-more.
        val listener = TraderSearchListener(this)
        copyTraderAdapter.setOnItemClickListener(listener)
        copyTraderAdapter.setOnItemChildClickListener(listener)
        binding.smartRefreshLayout.setOnRefreshListener(listener)
        binding.smartRefreshLayout.setOnLoadMoreListener(listener)

        // The view model is scoped to this fragment, not to the host activity.
        viewModel = ViewModelProvider(this)[TraderViewModel::class.java]
        viewModel.listState.observe(viewLifecycleOwner, ObserverDispatcher(this, 15))
        // The first load uses whatever key holds at this point, which is empty unless it was set
        // before the view was created.
        loadData(true)
    }

    fun loadData(isRefresh: Boolean) {
        viewModel.loadList(CpTraderSort.HOT.code, key, isRefresh)
    }

    /**
     * The base class's refresh and paging hook goes through loadData, so it keeps the HOT sort and
     * the current key.
     */
    override fun requestData(isRefresh: Boolean) {
        loadData(isRefresh)
    }

    companion object {
        @JvmStatic
        fun newInstance(isTrader: Boolean) = TraderSearchFragment().apply {
            arguments = Bundle().apply { putBoolean("isTrader", isTrader) }
        }
    }
}
