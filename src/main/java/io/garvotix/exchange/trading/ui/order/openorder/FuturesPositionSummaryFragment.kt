/*
 * Shows the account's futures positions as a list that never scrolls itself, inside a parent tab
 * fragment. It shares the activity-scoped FuturesViewModel with that parent and observes its
 * position result, selected symbol and just-this-symbol flag through observers tied to the view
 * lifecycle. updatePositions rebuilds the shared positions list in place, switches between the
 * list and the empty layout, and enables the parent's close-all button only when rows remain.
 * onViewCreated must run before updatePositions, refresh or onResume, because futuresViewModel is
 * only assigned there.
 */
package io.garvotix.exchange.trading.ui.order.openorder

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import app.account2.AccountStore
import app.analytics.Analytics
import io.garvotix.exchange.base.ui.BaseFragment
import callback.StateListener
import io.garvotix.exchange.databinding.FragmentFuturePositionListBinding
import app.dispatch.DispatchRunnable
import io.garvotix.exchange.trading.ui.entity.Contracts
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.trading.ui.entity.filterSymbol
import io.garvotix.exchange.trading.ui.entity.mergeSymbolSameSide
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.trading.ui.order.adapter.FutruePositionSummaryAdapter
import io.garvotix.exchange.utils.UIUtils

class FuturesPositionSummaryFragment : BaseFragment(), StateListener {

    lateinit var binding: FragmentFuturePositionListBinding
    private val futuresPositionSummaryAdapter by lazy { FutruePositionSummaryAdapter() }
    /**
     * Handed to the adapter once in onViewCreated, then only cleared and refilled by
     * updatePositions and never reassigned.
     */
    val positions = ArrayList<Contracts>()
    lateinit var futuresViewModel: FuturesViewModel

    @SuppressLint("NotifyDataSetChanged")
    fun updatePositions(allPositions: FuturesAllPosition?, justSymbol: Boolean) {
        // The adapter gets the full, unfiltered position set next to the filtered rows it
        // displays.
        futuresPositionSummaryAdapter.allPositions = allPositions
        positions.clear()
        // With justSymbol true the ViewModel's current symbol is the filter, otherwise null is
        // passed. The steps run as filter, then sort by PositionComparator, then merge. A null
        // allPositions becomes an empty list through orEmpty, which leads to the empty state
        // below.
        val data = allPositions?.filterSymbol(
                if (justSymbol) futuresViewModel.symbolLiveData.value else null, null
        ).orEmpty().sortedWith(PositionComparator()).mergeSymbolSameSide()
        positions.addAll(data)
        (parentFragment as? FuturesPositionTabFragment)?.binding?.mbtCloseAll?.let {
            it.isEnabled = positions.isNotEmpty()
        }
        if (positions.isNotEmpty()) {
            binding.emptyLayout.hide()
            binding.recyclerView.visibility = View.VISIBLE
        } else {
            binding.emptyLayout.showEmpty()
            binding.recyclerView.visibility = View.GONE
        }
        // The whole list is rebuilt, so every row is redrawn; that is why the lint warning is
        // suppressed.
        futuresPositionSummaryAdapter.notifyDataSetChanged()
        // The row count may have changed, so the parent is asked to remeasure.
        updateHeight()
    }

    override fun refresh() {
        futuresViewModel.fetchPositionsDelayed(0)
    }

    /**
     * When unavailable the rows are hidden at once; when available they are fetched again instead
     * of showing the old list.
     */
    override fun onAvailabilityChanged(available: Boolean) {
        if (!available) {
            binding.emptyLayout.showEmpty()
            binding.recyclerView.visibility = View.GONE
        } else {
            futuresViewModel.fetchPositionsDelayed(0)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentFuturePositionListBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // A logged-out user always sees the empty state. When logged in, a fetch is started only
        // if the ViewModel holds no position yet, so resuming reuses cached data.
        if (!AccountStore.instance.isLoggedIn()) {
            binding.emptyLayout.showEmpty()
            binding.recyclerView.visibility = View.GONE
        } else {
            UIUtils.makeVisibility(binding.recyclerView)

            if (futuresViewModel.getCurrentPosition() == null) {
                futuresViewModel.fetchPositionsDelayed(0)
            }
        }
        Analytics.logFragmentScreen(this, "合约持仓页")

        updateHeight()
    }

    override fun onViewCreated(viewRoot: View, savedInstanceState: Bundle?) {
        super.onViewCreated(viewRoot, savedInstanceState)

        // Uses activity scope, so this is the same ViewModel instance the parent tab fragment
        // obtains.
        futuresViewModel = ViewModelProvider(requireActivity())[FuturesViewModel::class.java]

        // The list is laid out inside the parent's scroll container, so it never scrolls itself
        val lm = object : LinearLayoutManager(context) {
            override fun canScrollVertically() = false
        }
        binding.recyclerView.layoutManager = lm
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.adapter = futuresPositionSummaryAdapter
        futuresPositionSummaryAdapter.setNewInstance(positions)
        futuresPositionSummaryAdapter.setOnItemChildClickListener(
                FuturesPositionSummaryClickListener(
                        this
                )
        )

        // Each source gets its own observer tied to viewLifecycleOwner, so none of them outlives
        // the binding.
        futuresViewModel.positionResult.observe(
                viewLifecycleOwner,
                FuturesPositionSummaryObserver(this, 0)
        )
        futuresViewModel.symbolLiveData.observe(
                viewLifecycleOwner,
                FuturesPositionSummaryObserver(this, 1)
        )
        futuresViewModel.justThisSymbol.observe(
                viewLifecycleOwner,
                FuturesPositionSummaryObserver(this, 2)
        )
    }

    fun updateHeight() {
        // Skipped while not resumed, but onResume calls it again, so a change made during a pause
        // still reaches the parent. Posting to the root defers the call until after the current
        // layout work.
        if (isResumed) {
            (parentFragment as? FuturesPositionTabFragment)?.let {
                binding.root?.post(
                        DispatchRunnable(
                                21, binding.root, it
                        )
                )
            }
        }
    }

    companion object {
        fun newInstance() =
                FuturesPositionSummaryFragment()
    }
}
