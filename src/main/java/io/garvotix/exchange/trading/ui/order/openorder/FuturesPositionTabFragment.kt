/*
 * Hosts the futures position area: a close-all bar, a just-this-symbol checkbox, and a tab layout
 * over a ViewPager2. Their visibility is kept in step with the activity-scoped FuturesViewModel.
 * onCreateView binds the views by hand and onViewCreated wires the pager, the tabs, four LiveData
 * observers and two click listeners. updatePosition decides whether the close bar shows, and
 * updateTabVisibility shows tabs only in multi mode with open positions, on the normal tab. Height
 * changes are posted to a FuturePageFragment parent only while resumed.
 */
package io.garvotix.exchange.trading.ui.order.openorder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import app.account2.AccountStore
import io.garvotix.exchange.balance.ui.balance.BalancePagerAdapter
import io.garvotix.exchange.base.ui.BaseFragment
import callback.StateListener
import io.garvotix.exchange.databinding.FragmentFuturesPositionTabBinding
import app.dispatch.DispatchRunnable
import flutter.bridge.CallbackDispatcher
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.trading.ui.futures.util.FuturesMode
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.utils.UIUtils
import io.fubit.exchange.R

class FuturesPositionTabFragment : BaseFragment(), StateListener {
    lateinit var binding: FragmentFuturesPositionTabBinding

    /**
     * Lazy and built with requireActivity, so the first access must come after the fragment is
     * attached; it yields the same instance the child summary fragment uses.
     */
    val futuresViewModel by lazy {
        ViewModelProvider(
                requireActivity()
        )[FuturesViewModel::class.java]
    }

    /**
     * Null when there are no arguments; it is only compared with true, so a missing flag behaves
     * like false.
     */
    val isCopyTradingTab by lazy { arguments?.getBoolean("isCopyTradingTab") }

    fun updatePosition(position: FuturesAllPosition?) {
        // Logged out hides both the close bar and the tabs, and tab visibility is not evaluated
        // again here.
        if (!AccountStore.instance.isLoggedIn()) {
            UIUtils.makeGone(binding.rlClose)
            UIUtils.makeGone(binding.tabLayout)
        } else {
            val contracts = position?.contracts
            // On the copy-trading tab the close bar needs only a contract with isFollowOrder,
            // whether or not hasPos holds. Elsewhere any contract with hasPos is enough. Null
            // contracts give false.
            val hasPos = if (isCopyTradingTab == true) {
                contracts?.filter {
                    it.isFollowOrder()
                }?.isNotEmpty() ?: false
            } else {
                contracts?.any { it.hasPos() } ?: false
            }
            binding.rlClose.visibility = if (hasPos) View.VISIBLE else View.GONE
            // Tab visibility reads the ViewModel's current mode and result, not the position
            // passed in.
            updateTabVisibility(futuresViewModel.positionMode.value, futuresViewModel.positionResult.value?.data)
        }
    }

    fun updateSymbolLabel(symbol: String?) {
        binding.ckJustSymbol.text = getString(R.string.future_just_btc, symbol)
    }

    fun updateTabVisibility(mode: FuturesMode?, position: FuturesAllPosition?) {
        // Example: a normal tab, multi mode and one contract with hasPos make the tabs visible. On
        // the copy-trading tab fix is false, so the tabs stay hidden whatever the mode.
        val fix = isCopyTradingTab != true
        val isMulti = mode?.isMulti() == true
        val hasPos = position?.contracts?.any { it.hasPos() } == true
        val visible = fix && isMulti && hasPos
        binding.tabLayout.visibility = if (visible) View.VISIBLE else View.GONE
        // A null or non-multi mode jumps back to the first page without animation, so hidden tabs
        // never leave another page on screen.
        if (mode == null || !mode.isMulti()) {
            binding.viewPager2.setCurrentItem(0, false)
        }
    }

    override fun refresh() {
        futuresViewModel.fetchPositionsDelayed(0)
    }

    override fun onAvailabilityChanged(available: Boolean) {
        // The availability flag itself is ignored; the bar and tabs are re-evaluated from the
        // latest result.
        updatePosition(futuresViewModel.positionResult.value?.data)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; the binding is assembled from the looked-up
        // children below.
        val view = inflater.inflate(R.layout.fragment_futures_position_tab, container, false)
        // Id of the child that is looked up last, reported if it is missing
        var id = R.id.ck_just_symbol
        val ckJustSymbol = ViewBindings.findChildViewById<MaterialCheckBox>(view, R.id.ck_just_symbol)
        if (ckJustSymbol != null) {
            id = R.id.mbt_close_all
            val mbtCloseAll = ViewBindings.findChildViewById<MaterialButton>(view, R.id.mbt_close_all)
            if (mbtCloseAll != null) {
                id = R.id.rl_close
                val rlClose = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_close)
                if (rlClose != null) {
                    id = R.id.tab_layout
                    val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tab_layout)
                    if (tabLayout != null) {
                        id = R.id.view_pager_2
                        val viewPager2 = ViewBindings.findChildViewById<ViewPager2>(view, R.id.view_pager_2)
                        if (viewPager2 != null) {
                            binding = FragmentFuturesPositionTabBinding(
                                    view as LinearLayoutCompat, ckJustSymbol, mbtCloseAll,
                                    rlClose, tabLayout, viewPager2
                            )
                            return binding.root
                        }
                    }
                }
            }
        }
        // The lookups stop at the first null, so id holds exactly that view and creation fails
        // instead of returning a partial binding.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onResume() {
        super.onResume()
        // onResume reads getCurrentPosition rather than the LiveData value, then asks the parent
        // to remeasure.
        updatePosition(futuresViewModel.getCurrentPosition())
        updateHeight()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewPager2.adapter = BalancePagerAdapter(this, this)
        // Swiping is off, so pages change only through tab selection.
        binding.viewPager2.isUserInputEnabled = false
        // attach() builds the tabs from the pager adapter's pages.
        TabLayoutMediator(binding.tabLayout, binding.viewPager2, CallbackDispatcher(this, 23)).attach()
        binding.tabLayout.addOnTabSelectedListener(TabSelectedListener())
        // Runs after the listener is added, so if the pager sits on another page than the selected
        // tab, the re-selection goes through TabSelectedListener.
        if (binding.tabLayout.selectedTabPosition != binding.viewPager2.currentItem) {
            val currentItem = binding.viewPager2.currentItem
            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(currentItem))
        }

        futuresViewModel.positionResult.observe(
                viewLifecycleOwner,
                FuturesPositionTabObserver(this, 0)
        )
        futuresViewModel.positionMode.observe(
                viewLifecycleOwner,
                FuturesPositionTabObserver(this, 1)
        )
        futuresViewModel.symbolLiveData.observe(
                viewLifecycleOwner,
                FuturesPositionTabObserver(this, 2)
        )
        futuresViewModel.justThisSymbol.observe(
                viewLifecycleOwner,
                FuturesPositionTabObserver(this, 3)
        )

        binding.mbtCloseAll.setOnClickListener(FuturesPositionTabClickListener(this, 0))
        binding.ckJustSymbol.setOnClickListener(FuturesPositionTabClickListener(this, 1))
    }

    // Names the observers use for the updates above.
    fun showPosition(position: FuturesAllPosition?) = updatePosition(position)

    fun onModeChanged(mode: FuturesMode?, position: FuturesAllPosition?) = updateTabVisibility(mode, position)

    fun setSymbolName(name: String?) = updateSymbolLabel(name)

    /** The list below now filters on [displayName]: the "just this symbol" box names it. */
    fun applyFilter(displayName: String?) = updateSymbolLabel(displayName)

    /** A tab picks its page (swiping is off); the parent is then told the new height. */
    inner class TabSelectedListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            // This guard avoids a redundant page change when the pager is already there, as after
            // the sync in onViewCreated.
            if (binding.viewPager2.currentItem != tab.position) {
                binding.viewPager2.setCurrentItem(tab.position, false)
            }
            // Called on every selection, because each page can have a different height.
            updateHeight()
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {}

        override fun onTabReselected(tab: TabLayout.Tab) {}
    }

    fun updateHeight() {
        // Same pattern as the summary list, but reported to a FuturePageFragment parent; it does
        // nothing for any other parent.
        if (isResumed) {
            (parentFragment as? FuturePageFragment)?.let {
                binding.root?.post(
                        DispatchRunnable(
                                20, binding.root, it
                        )
                )
            }
        }
    }

    companion object {
        fun newInstance(copyTrading: Boolean) =
                FuturesPositionTabFragment().apply {
                    // The flag is stored in arguments and read lazily through isCopyTradingTab.
                    arguments = bundleOf("isCopyTradingTab" to copyTrading)
                }
    }
}
