/*
 * Hosts the market screen: a ViewPager2 of three tab pages kept in step with a TabLayout, plus a
 * search entry. onCreateView inflates the binding and asks the application-wide marketAllViewModel
 * to load markets. onViewCreated then installs the Vp2A adapter and attaches a TabLayoutMediator,
 * and onDestroyView detaches it. The tabMet field links those two callbacks, so it must be set in
 * onViewCreated before onDestroyView can run.
 */
package io.garvotix.exchange.market.ui

import app.analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import flutter.bridge.CallbackDispatcher
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.databinding.FmMarketLayoutBinding
import io.garvotix.exchange.market.helper.MarketType
import io.garvotix.exchange.market.ui.cash.MarketTabFragment
import io.garvotix.exchange.market.ui.favorite.FavoriteTabFragment
import io.garvotix.exchange.market.ui.futures.FutureMarketFragment
import app.account3.ClickRouter

class MarketFragment: BaseFragment() {
    companion object {
        @JvmStatic
        fun getInstance(): MarketFragment = MarketFragment()
    }

    private lateinit var tabMet: TabLayoutMediator
    lateinit var binding: FmMarketLayoutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding =  FmMarketLayoutBinding.inflate(inflater,container,false)
        // This runs on every view creation, so coming back to this fragment from the back stack
        // asks for the load again.
        BMApplication.instance.marketAllViewModel.loadMarkets(false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching drops the mediator's hold on the pager and tab layout of the view being
        // destroyed, and the next onViewCreated builds a new one.
        tabMet.detach()
    }

    override fun onResume() {
        super.onResume()
        Analytics.logFragmentScreen(this, "行情页")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvSearch.setOnClickListener(ClickRouter(this, 22))

        val adapter = Vp2A(this)
        binding.navVp.adapter = adapter
        // TabLayoutMediator.attach fails if the pager has no adapter yet, so the adapter must be
        // set first.
        tabMet = TabLayoutMediator(binding.tabLayout, binding.navVp, CallbackDispatcher(this, 9))
        tabMet.attach()

        binding.navVp.currentItem = 0;
    }

    /**
     * Positions map 0 to favorites, 1 to the futures market and 2 to the cash market tab, and
     * getItemCount fixes the count at 3.
     */
    inner class Vp2A(fm: BaseFragment): FragmentStateAdapter(fm) {

        override fun createFragment(position: Int): Fragment {
            return when(position) {
                0 -> FavoriteTabFragment.newInstance(false)
                1 -> FutureMarketFragment.getInstance(MarketType.FUTURES)
                2 -> MarketTabFragment.getInstance()
                else -> FavoriteTabFragment.newInstance(false)
            }
        }

        override fun getItemCount(): Int = 3
    }
}
