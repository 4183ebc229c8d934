package marketcash

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.market.ui.cash.MarketTabFragment

/**
 * Kind 0 names the spot market tabs (USDT, USD, BTC, as MarketPageAdapter orders its pages);
 * kind 1 is the pull-to-refresh that reloads the market summaries (the load status ends it).
 */
class MarketTabListener(private val fragment: MarketTabFragment, private val kind: Int) :
    TabLayoutMediator.TabConfigurationStrategy, OnRefreshListener {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = when (position) {
            0 -> "USDT"
            1 -> "USD"
            else -> "BTC"
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        BMApplication.instance.marketAllViewModel.loadMarkets(true)
    }
}
