/*
 * Builds the trader's profit share screen: a toolbar and summary header, a TraderViewModel whose
 * positionData is observed, and a two-page pager with titled tabs. Tappable labels are wired in
 * onCreate before any data arrives. The summary request starts only at the end, after the
 * observer, pages and tabs exist.
 */
package io.garvotix.exchange.trading.copytrading.trader.profit

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.observers.ObserverDispatcher
import com.google.android.material.tabs.TabLayoutMediator
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityTraderProfitBinding
import io.garvotix.exchange.trading.copytrading.viewmodel.TraderViewModel
import io.fubit.exchange.R

/**
 * 分润: the trader's profit share summary (total, yesterday, share rate, expected) above two tabs,
 * the current profit list and the history by day.
 */
class TraderProfitActivity : BaseActivity() {

    lateinit var binding: ActivityTraderProfitBinding
    lateinit var viewModel: TraderViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTraderProfitBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolBar)
        showBack()
        title = getString(R.string.cp_trader_profit_title)
        // Each clickable view gets a separate TraderProfitClickListener; the second argument (0 to
        // 4 here) is the only thing that tells the instances apart.
        binding.toolBar.setNavigationOnClickListener(TraderProfitClickListener(this, 0))
        binding.tvTotalTitle.text = getString(R.string.cp_trader_total_usdt)
        binding.tvTotalTitle.setOnClickListener(TraderProfitClickListener(this, 1))
        binding.tvShareRate.setOnClickListener(TraderProfitClickListener(this, 2))
        binding.tvProfitDetail.text = getString(R.string.cp_trader_profit_detail)
        binding.tvProfitDetail.setOnClickListener(TraderProfitClickListener(this, 3))
        binding.tvFuturesTitle.text = getString(R.string.cp_futures_list_title)
        binding.tvFuturesTitle.setOnClickListener(TraderProfitClickListener(this, 4))

        // TraderViewModel loads the profit summary (getTraderProfitInfo) into positionData.
        viewModel = ViewModelProvider(this)[TraderViewModel::class.java]
        // Bound to the activity's lifecycle, so updates reach the dispatcher only while the
        // activity is started and stop after it is destroyed.
        viewModel.positionData.observe(this, ObserverDispatcher(this, 19))

        // pages and titles are both read by position, so they must keep the same length and order:
        // 0 is the current list, 1 the history.
        val pages = listOf<Fragment>(TraderCurrentProfitListFragment(), TraderProfitHistoryFragment())
        val titles = intArrayOf(R.string.cp_trading_now, R.string.cp_trading_his)
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = pages.size
            override fun createFragment(position: Int) = pages[position]
        }
        // attach() needs the pager's adapter already set, which is why the adapter is assigned
        // first.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = getString(titles[position])
        }.attach()

        // Called last, once everything that shows the summary has been set up.
        viewModel.loadPositions()
    }
}
