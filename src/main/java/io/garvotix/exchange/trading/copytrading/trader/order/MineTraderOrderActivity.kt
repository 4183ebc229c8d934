/*
 * Loads the logged-in trader's own detail and then builds two tabs, current positions and history.
 * Each detail result passes through updateLoading, and errors are shown with handleErrorToast. The
 * first successful result hands its profit-share switch to setUpPages, and later results leave the
 * pages alone. While no detail has loaded, for example after an error, the pager has no adapter
 * and shows no tabs.
 */
package io.garvotix.exchange.trading.copytrading.trader.order

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.datastate.DataResult
import com.google.android.material.tabs.TabLayoutMediator
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityMineTraderOrderBinding
import io.garvotix.exchange.trading.copytrading.entity.TraderInfoDetail
import io.garvotix.exchange.trading.copytrading.viewmodel.TraderViewModel
import io.fubit.exchange.R

/**
 * 我的带单: the logged-in trader's copy-trading positions, current and history tabs. The trader's
 * own detail is loaded first, since the history depends on its profit-share switch (pswitch).
 */
class MineTraderOrderActivity : BaseActivity() {

    lateinit var binding: ActivityMineTraderOrderBinding
    lateinit var viewModel: TraderViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMineTraderOrderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolBar)
        showBack()
        title = getString(R.string.cp_trading_now)
        binding.toolBar.setNavigationOnClickListener(MineTraderClickListener(this, 0))

        viewModel = ViewModelProvider(this)[TraderViewModel::class.java]
        viewModel.detailState.observe(this, Observer { value ->
            val result = value as DataResult<*>
            updateLoading(result, true)
            if (result.isError) {
                handleErrorToast(result)
            }
            // The tabs are built once, from the first detail that loads.
            if (result.isSuccess && binding.viewPager.adapter == null) {
                // A null detail gives the history tab a pswitch of 0.
                val detail = result.data as TraderInfoDetail?
                setUpPages(detail?.pswitch ?: 0)
            }
        })
        viewModel.loadDetail()
    }

    private fun setUpPages(pswitch: Int) {
        // Both fragments are created once here and handed out by position: 0 is the current
        // positions tab, 1 is the history tab.
        val pages = listOf<Fragment>(
            MineTraderOrderFragment(),
            MineTraderHistoryFragment.newInstance(pswitch),
        )
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = pages.size
            override fun createFragment(position: Int) = pages[position]
        }
        // MineTraderCallbacks is the mediator's tab configuration strategy, called once for each
        // of the two positions.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, MineTraderCallbacks(this)).attach()
    }
}
