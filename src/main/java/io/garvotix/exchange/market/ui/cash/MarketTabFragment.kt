/*
 * Hosts three swipeable market pages in a ViewPager2, built through CashMarketFragmentFactory for
 * USDT, USD and BTC at positions 0, 1 and 2, with the tab strip kept in step by a
 * TabLayoutMediator. onCreateView wires the pager, tabs, page callback, pull-to-refresh and an
 * observer on the app-wide loading LiveData, and it starts a market load only when that data is
 * missing or failed. onDestroyView undoes the mediator, the adapter link and the observers, so a
 * recreated view can wire everything again.
 */
package io.garvotix.exchange.market.ui.cash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.account3.ClickRouter
import app.market.cash.CashMarketFragmentFactory
import marketcash.MarketPageChangeCallback
import marketcash.MarketTabListener
import app.observers.ObserverDispatcher
import com.google.android.material.tabs.TabLayoutMediator
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.databinding.FragmentMarketBinding
import io.garvotix.exchange.market.helper.MarketType

open class MarketTabFragment : BaseFragment() {

    companion object {
        const val DEFAULT_TAB_INDEX = 0

        @JvmStatic
        fun getInstance(): MarketTabFragment = MarketTabFragment()
    }

    /**
     * Position 2 and any higher index fall through to the BTC page; getItemCount fixes the count
     * at three.
     */
    inner class MarketPageAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int = 3

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> CashMarketFragmentFactory.create(MarketType.USDT)
                1 -> CashMarketFragmentFactory.create(MarketType.USD)
                else -> CashMarketFragmentFactory.create(MarketType.BTC)
            }
        }

    }

    /**
     * Created once per fragment instance and reused when the view is recreated, since
     * onDestroyView only unlinks it from the pager.
     */
    var pageAdapter: MarketPageAdapter? = null
    lateinit var fmBinding: FragmentMarketBinding
    lateinit var tabLayoutMediator: TabLayoutMediator

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        fmBinding = FragmentMarketBinding.inflate(inflater, container, false)
        if (null == pageAdapter) {
            pageAdapter = MarketPageAdapter(this)
        }
        fmBinding.marketVp.adapter = pageAdapter
        // TabLayoutMediator.attach throws if the ViewPager2 has no adapter, so this must follow
        // the adapter assignment above.
        tabLayoutMediator = TabLayoutMediator(fmBinding.tabLayout, fmBinding.marketVp, MarketTabListener(this, 0))
        tabLayoutMediator.attach()
        fmBinding.marketVp.registerOnPageChangeCallback(MarketPageChangeCallback(this))
        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed.
        BMApplication.instance.marketAllViewModel.loadingLiveData.observe(viewLifecycleOwner, ObserverDispatcher(this, 5))
        // Refresh when there is no status yet or the last one failed
        val status = BMApplication.instance.marketAllViewModel.loadingLiveData.value
        // A loading or successful status skips the request, so recreating the view does not reload
        // on its own.
        if (status == null || status.isError()) {
            BMApplication.instance.marketAllViewModel.loadMarkets(false)
        }
        fmBinding.smartRefresh.setOnRefreshListener(MarketTabListener(this, 1))
        fmBinding.ivAboutUsd.setOnClickListener(ClickRouter(this, 24))
        return fmBinding.root
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The mediator is detached before the adapter is cleared, the reverse of the setup order.
        tabLayoutMediator.detach()
        fmBinding.marketVp.adapter = null
        // viewLifecycleOwner is still valid inside onDestroyView, so this removes exactly the
        // observers added for this view.
        BMApplication.instance.marketAllViewModel.loadingLiveData.removeObservers(viewLifecycleOwner)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
