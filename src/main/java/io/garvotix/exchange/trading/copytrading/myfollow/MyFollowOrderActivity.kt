package io.garvotix.exchange.trading.copytrading.myfollow

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityMyFollowOrderBinding
import io.garvotix.exchange.trading.copytrading.viewmodel.CopyTradingViewModel
import io.fubit.exchange.R

/**
 * 我的跟单: the follower's totals above two tabs, the copied positions and the traders followed.
 * The extra "index" picks the first tab shown: 0 positions, 1 my traders, 2 the closed copied positions.
 */
class MyFollowOrderActivity : BaseActivity() {

    lateinit var binding: ActivityMyFollowOrderBinding

    /** Activity-scoped, shared with the tab fragments (position list, trader count). */
    lateinit var copyTradingViewModel: CopyTradingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyFollowOrderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolBar)
        showBack()
        title = getString(R.string.app_follower_my_trader)

        binding.tvTotalTitle.setOnClickListener(MinAmountTipsClickListener(0, this))
        binding.tvUsdTitle.setOnClickListener(MinAmountTipsClickListener(1, this))

        copyTradingViewModel = ViewModelProvider(this)[CopyTradingViewModel::class.java]
        copyTradingViewModel.profitSummary.observe(this, MyFollowOrderObserver(0, this))
        copyTradingViewModel.followerSettings.observe(this, MyFollowOrderObserver(1, this))
        copyTradingViewModel.followedTraders.observe(this, MyFollowOrderObserver(2, this))

        val pages = listOf<Fragment>(
            FollowerOrderPositionFragment(),
            MyFollowTraderFragment.newInstance(false),
            HistoryFollowerOrderFragment(),
        )
        val titles = intArrayOf(R.string.app_follower_position, R.string.app_follower_my_trader, R.string.app_follower_history_order)
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = pages.size
            override fun createFragment(position: Int) = pages[position]
        }
        // The tabs must exist before the first counts arrive; the observers set their texts.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = getString(titles[position])
        }.attach()
        val index = intent.getIntExtra("index", 0)
        if (index in pages.indices) {
            binding.viewPager.setCurrentItem(index, false)
        }

        copyTradingViewModel.loadFollowerInfo()
    }
}
