package io.garvotix.exchange.trading.copytrading.trader.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.account2.AccountStore
import app.datastate.DataResult
import com.google.android.material.tabs.TabLayoutMediator
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityTraderDetailBinding
import io.garvotix.exchange.trading.copytrading.FollowerAgreementActivity
import io.garvotix.exchange.trading.copytrading.entity.TraderInfo
import io.garvotix.exchange.trading.copytrading.entity.TraderInfoDetail
import io.garvotix.exchange.trading.copytrading.trader.order.TraderOrderListViewModel
import io.garvotix.exchange.trading.copytrading.trader.setting.FollowerOrderSettingActivity
import io.garvotix.exchange.trading.copytrading.viewmodel.TraderViewModel
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.fubit.exchange.R

/**
 * 交易员详情: header (avatar, name, days, followers, balance, profit share, bio), three tabs
 * (statistics, current positions, history) and the follow bar. Started through
 * TraderDetailActivity.launcher with "traderId", "isTrader" and an optional "traderInfo".
 */
class TraderDetailActivity : BaseActivity() {

    companion object {
        @JvmField
        val launcher = TraderDetailLauncher
    }

    lateinit var binding: ActivityTraderDetailBinding
    lateinit var tradingViewModel: TraderOrderListViewModel
    lateinit var traderViewModel: TraderViewModel
    lateinit var futuresViewModel: FuturesViewModel

    var traderId: String? = null

    /** The list row the page was opened from; null when opened by id only. */
    var traderInfo: TraderInfo? = null

    /** The loaded detail; the share and follow clicks read it. */
    var traderDetail: TraderInfoDetail? = null

    /** A trader viewing this page gets no follow bar. */
    var isTraderApproved = false

    /** Agreement to the follower protocol; agreeing reloads the follower config. */
    @Suppress("UNCHECKED_CAST")
    val protocolLauncher = registerForActivityResult(
        FollowerProtocolContract(),
        TraderDetailResultCallback(this, 0) as ActivityResultCallback<Boolean>
    )

    /** Follow settings; a saved setting reloads the detail (follow status). */
    @Suppress("UNCHECKED_CAST")
    val settingLauncher = registerForActivityResult(
        FollowerOrderSettingActivity.FollowerOrderSettingContract(),
        TraderDetailResultCallback(this, 1) as ActivityResultCallback<Boolean>
    )

    private var pagesBuilt = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTraderDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolBar)
        showBack()

        traderId = intent.getStringExtra("traderId")
        traderInfo = intent.getParcelableExtra("traderInfo")
        isTraderApproved = intent.getBooleanExtra("isTrader", false)

        binding.appBar.addOnOffsetChangedListener(TraderDetailAppBarListener(this))
        binding.ivShare.setOnClickListener(TraderDetailClickListener(this, 0))
        binding.btnFollow.setOnClickListener(TraderDetailClickListener(this, 1))

        tradingViewModel = ViewModelProvider(this)[TraderOrderListViewModel::class.java]
        traderViewModel = ViewModelProvider(this)[TraderViewModel::class.java]
        futuresViewModel = ViewModelProvider(this)[FuturesViewModel::class.java]

        tradingViewModel.traderInfo.observe(this, TraderDetailObserver(this, 0))
        traderViewModel.summaryData.observe(this, TraderDetailObserver(this, 1))
        // The tabs need the trader's account group, known from the list row or from the detail.
        tradingViewModel.traderInfo.observe(this) { value ->
            val detail = (value as? DataResult<*>)?.takeIf { it.isSuccess }?.data as? TraderInfoDetail
                ?: return@observe
            binding.tvTitle.text = detail.nowNickName
            buildPages(detail.group)
        }
        traderInfo?.let { buildPages(it.group) }

        val id = traderId ?: return
        if (AccountStore.instance.isLoggedIn) {
            // The apply status decides the follow bar; its observer then loads the detail.
            traderViewModel.loadSummary()
            // Positions and the follower config are read when the follow button is tapped.
            futuresViewModel.fetchPositionsDelayed(0)
            tradingViewModel.loadCurrentOrders()
        } else {
            isTraderApproved = false
            tradingViewModel.loadTraderInfo(id)
        }
    }

    private fun buildPages(group: Int) {
        if (pagesBuilt) return
        val id = traderId ?: return
        pagesBuilt = true
        val pages: List<Fragment> = listOf(
            DataAnalysisFragment().apply {
                arguments = Bundle().apply { putString("traderId", id) }
            },
            FollowPositionFragment().apply {
                arguments = Bundle().apply {
                    putString("traderId", id)
                    putInt("group", group)
                }
            },
            HistoryPositionFragment().apply {
                arguments = Bundle().apply {
                    putString("traderId", id)
                    putInt("group", group)
                }
            },
        )
        val titles = intArrayOf(R.string.cp_trader_data_analysis, R.string.cp_trading_now, R.string.cp_trading_his)
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = pages.size
            override fun createFragment(position: Int) = pages[position]
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = getString(titles[position])
        }.attach()
    }

    /**
     * Input: the trader id, under "traderId". Output: true when the protocol was agreed
     * (RESULT_OK).
     */
    class FollowerProtocolContract : ActivityResultContract<String?, Boolean>() {
        override fun createIntent(context: Context, input: String?): Intent {
            return Intent(context, FollowerAgreementActivity::class.java).apply {
                putExtra("traderId", input)
            }
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
            return resultCode == Activity.RESULT_OK
        }
    }
}
