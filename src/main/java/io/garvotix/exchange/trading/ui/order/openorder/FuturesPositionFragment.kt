/*
 * Shows the user's futures positions in a list that does not scroll, hosted inside parent tab
 * fragments. The list holds either every position or only copy-trading positions, depending on the
 * "isCopyTradingTab" argument. onViewCreated takes the activity-scoped FuturesViewModel, binds the
 * adapter to the shared positions list and registers four FuturesPositionObservers, each with its
 * own index. showPositions refills that list, switches between list and empty state, enables
 * close-all in the parent tab and writes counts into the page's tabs. updateHeight then asks
 * whichever parent hosts this fragment to re-measure, because the list's height must follow its
 * content.
 */
package io.garvotix.exchange.trading.ui.order.openorder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.account2.AccountStore
import app.analytics.Analytics
import app.datastate.DataResult
import app.dispatch.DispatchRunnable
import callback.StateListener
import io.garvotix.exchange.balance.adapter.FuturesPositionAdapter
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.base.viewmodel.loadmodel.DataStatus
import io.garvotix.exchange.databinding.FragmentFuturePositionListBinding
import io.garvotix.exchange.kline.entity.NowMyOrder
import io.garvotix.exchange.trading.ui.entity.Contracts
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.trading.ui.entity.filterSymbol
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.utils.UIUtils
import io.fubit.exchange.R

class FuturesPositionFragment() : BaseFragment(), StateListener {

    /**
     * This one instance is given to the adapter in onViewCreated, and showPositions clears and
     * refills it in place instead of replacing it.
     */
    val positions: ArrayList<Contracts> = ArrayList()
    lateinit var futuresViewModel: FuturesViewModel
    lateinit var binding: FragmentFuturePositionListBinding

    private val mFuturesPositionAdapter by lazy { FuturesPositionAdapter() }
    /**
     * This is null when the fragment has no arguments; showPositions compares it with true, so
     * null behaves like false.
     */
    private val _isCopyTradingTab by lazy {
        arguments?.getBoolean("isCopyTradingTab")
    }

    /**
     * Fills the list with the given positions (optionally only those of the current symbol)
     * and updates the tab counters of the enclosing page.
     */
    fun showPositions(allPosition: FuturesAllPosition, filterBySymbol: Boolean) {
        // futuresViewModel and binding are lateinit and set in onViewCreated and onCreateView, so
        // calling this before the view exists throws.
        mFuturesPositionAdapter.allPosition = allPosition
        positions.clear()
        // The symbol may be null, and filterSymbol receives null whenever filterBySymbol is false.
        val symbol = futuresViewModel.symbolLiveData.value as String?
        var list: List<Contracts> = allPosition
            .filterSymbol(if (filterBySymbol) symbol else null, null)
            .sortedWith(PositionComparator())
        // Grouping happens before the copy-trading cut, so the tab counts cover every filtered
        // position. For example, 3 own and 2 follow positions give counts (5, 2), while the copy
        // tab lists only the 2.
        val grouped = list.groupBy { it.isFollowOrder() }
        if (_isCopyTradingTab == true) {
            val followOrders = grouped[true]
            // A copy tab with no follow positions shows an empty list and the empty layout.
            list = if (followOrders.isNullOrEmpty()) emptyList() else followOrders
        }
        positions.addAll(list)

        val tabFragment = parentFragment as? FuturesPositionTabFragment
        if (tabFragment != null) {
            // Close-all is enabled only while this fragment lists at least one position.
            tabFragment.binding.mbtCloseAll.isEnabled = positions.isNotEmpty()
        }

        if (positions.isNotEmpty()) {
            binding.emptyLayout.hide()
            binding.recyclerView.visibility = View.VISIBLE
        } else {
            binding.emptyLayout.showEmpty()
            binding.recyclerView.visibility = View.GONE
        }
        mFuturesPositionAdapter.notifyDataSetChanged()
        updateHeight()

        // first: all positions, second: copy-trading positions
        val followCount = grouped[true]?.size ?: 0
        // The first value sums both groups, so it equals the filtered list size before the
        // copy-trading cut.
        val counts = Pair((grouped[false]?.size ?: 0) + followCount, followCount)

        if (parentFragment?.parentFragment is FuturePageFragment) {
            val pageFragment = parentFragment?.parentFragment as? FuturePageFragment
            if (pageFragment != null) {
                // The !! calls throw if the page has fewer than two tabs, whereas the third tab is
                // updated only when it exists.
                val positionsTab = pageFragment.binding.tabs.getTabAt(0)!!
                positionsTab.text = "${pageFragment.getString(R.string.app_balance_postions)} (${counts.first})"
                val followTab = pageFragment.binding.tabs.getTabAt(1)!!
                followTab.text = "${pageFragment.getString(R.string.app_follow_order)} (${counts.second})"
                val orders: List<NowMyOrder.DataBean>? =
                    pageFragment.openOrderListViewModel.ordersLiveData.value?.data?.filter {
                        // The open-order count is filtered by the page's subscription state, not
                        // by filterBySymbol; with no order data it shows 0.
                        if (pageFragment.futuresViewModel.isSubscribed.value == true) {
                            it.symbol == pageFragment.futuresViewModel.getCurrentSymbol()
                        } else {
                            true
                        }
                    }
                pageFragment.binding.tabs.getTabAt(2)?.text =
                    "${pageFragment.getString(R.string.app_trade_now_entrust)} (${orders?.size ?: 0})"
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFuturePositionListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Positions are fetched only when none are cached yet; observers fill the list once the
        // result arrives.
        if (AccountStore.instance.isLoggedIn) {
            UIUtils.makeVisibility(binding.recyclerView)
            if (futuresViewModel.getCurrentPosition() == null) {
                futuresViewModel.fetchPositionsDelayed(0)
            }
        } else {
            // A logged-out user sees the empty state and the list is never loaded.
            binding.emptyLayout.showEmpty()
            binding.recyclerView.visibility = View.GONE
        }
        Analytics.logFragmentScreen(this, "合约持仓页")
        updateHeight()
    }

    override fun onViewCreated(viewRoot: View, bundle: Bundle?) {
        super.onViewCreated(viewRoot, bundle)
        // The scope is the activity, so this fragment shares the same model instance and its
        // LiveData with the parent pages.
        futuresViewModel = ViewModelProvider(requireActivity())[FuturesViewModel::class.java]

        // Vertical scrolling is turned off so the outer container does the scrolling, which is why
        // height updates are pushed to the parents.
        binding.recyclerView.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean = false
        }
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.adapter = mFuturesPositionAdapter
        mFuturesPositionAdapter.setNewInstance(positions)
        mFuturesPositionAdapter.setOnItemChildClickListener(
            FuturesPositionClickListener(
                this,
            )
        )

        futuresViewModel.positionResult.observe(
            viewLifecycleOwner,
            FuturesPositionObserver(
                this,
                0,
            )
        )
        futuresViewModel.tpslResult.observe(
            viewLifecycleOwner,
            FuturesPositionObserver(
                this,
                1,
            )
        )
        futuresViewModel.symbolLiveData.observe(
            viewLifecycleOwner,
            FuturesPositionObserver(
                this,
                2,
            )
        )
        futuresViewModel.justThisSymbol.observe(
            viewLifecycleOwner,
            FuturesPositionObserver(
                this,
                3,
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // LiveData hands its latest value to new observers, so the result is reset to EMPTY to
        // keep a recreated view from replaying a stale result.
        futuresViewModel.tpslResult.value = DataResult<Any>(DataStatus.EMPTY)
    }

    override fun refresh() {
    }

    override fun onAvailabilityChanged(available: Boolean) {
        if (available) {
            // Regaining availability triggers an immediate fetch, and losing it shows the empty
            // state.
            futuresViewModel.fetchPositionsDelayed(0)
        } else {
            binding.emptyLayout.showEmpty()
            binding.recyclerView.visibility = View.GONE
        }
    }

    fun updateHeight() {
        // While not resumed this returns early; onResume calls it again once the fragment is
        // visible.
        if (!isResumed) {
            return
        }
        val parentFragment = parentFragment
        if (parentFragment is FuturesPositionTabFragment) {
            // For a tab parent, a runnable is posted to run after layout, and the parent's
            // updateHeight is also called directly.
            binding.root.post(DispatchRunnable(21, binding.root, parentFragment))
        }
        if (parentFragment is FuturesPositionTabFragment) {
            parentFragment.updateHeight()
        }
        if (parentFragment is FuturePageFragment) {
            // A page parent only gets the posted runnable, with a different code than the tab
            // case.
            binding.root.post(DispatchRunnable(20, binding.root, parentFragment))
        }
    }

    companion object Companion {
        /** The position list of the copy-trading tab (true) or of the own trading tab. */
        @JvmStatic
        fun newInstance(copyTrading: Boolean): FuturesPositionFragment {
            val fragment = FuturesPositionFragment()
            // The key must match the one read by _isCopyTradingTab.
            fragment.arguments = Bundle().apply { putBoolean("isCopyTradingTab", copyTrading) }
            return fragment
        }
    }
}
