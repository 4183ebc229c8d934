package io.garvotix.exchange.trading.copytrading.myfollow.process

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import flutter.bridge.CallbackDispatcher
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityFollowOrderProcessBinding
import io.garvotix.exchange.trading.copytrading.entity.FollowerFollowInfoEntity
import io.garvotix.exchange.trading.copytrading.entity.FollowerMyTraderEntity
import io.garvotix.exchange.trading.copytrading.viewmodel.CopyTradingViewModel
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.utils.BigDecimalUtils
import io.garvotix.exchange.utils.DecimalUtil
import io.fubit.exchange.R

/**
 * 跟单进程: the follow of one trader (opened from "my traders" with the FollowerMyTraderEntity
 * under "traderInfo"): copy profit, whether orders can be copied now (free margin against the
 * amount per order), the follow rule, TP/SL, and the rule editor.
 */
class FollowOrderProcessActivity : BaseActivity() {

    lateinit var binding: ActivityFollowOrderProcessBinding
    lateinit var copyTradingViewModel: CopyTradingViewModel
    lateinit var futuresViewModel: FuturesViewModel

    /** The followed trader, from the "traderInfo" extra. */
    var traderEntity: FollowerMyTraderEntity? = null

    /** The follow info as last loaded or returned by the rule editor; null until loaded. */
    var followInfo: FollowerFollowInfoEntity? = null

    /** Whether the rule details are expanded. */
    var isToggled = false

    /** Opens the rule editor with the follow info; the edited info comes back to onFollowInfoResult. */
    @Suppress("UNCHECKED_CAST")
    val stopCopyTradeLaunch = registerForActivityResult(
        StopCopyTradeContract(),
        CallbackDispatcher(this, 0) as ActivityResultCallback<FollowerFollowInfoEntity?>
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFollowOrderProcessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolBar)
        showBack()

        traderEntity = intent?.getParcelableExtra("traderInfo")
        binding.tvTraderName.text = traderEntity?.nowNickName

        binding.tvStopProfit.setOnClickListener(FollowOrderProcessClickListener(this, 0))
        binding.tvStopLoss.setOnClickListener(FollowOrderProcessClickListener(this, 1))
        binding.mbtStopCopy.setOnClickListener(FollowOrderProcessClickListener(this, 2))
        binding.layoutExpand.setOnClickListener(FollowOrderProcessClickListener(this, 3))
        binding.mbtStopCopy.text = getString(R.string.app_follower_modify_config)
        updateToggleState(isToggled)

        copyTradingViewModel = ViewModelProvider(this)[CopyTradingViewModel::class.java]
        copyTradingViewModel.followInfo.observe(this, FollowOrderProcessObserver(this, 1))

        futuresViewModel = ViewModelProvider(this)[FuturesViewModel::class.java]
        futuresViewModel.positionResult.observe(this, FollowOrderProcessObserver(this, 0))

        traderEntity?.let {
            copyTradingViewModel.refreshFollowInfo(it.traderId)
        }
    }

    /**
     * Shows the follow info and re-checks the free margin against it (the process line is drawn
     * when the positions arrive).
     */
    fun refreshFollowInfo(info: FollowerFollowInfoEntity?) {
        followInfo = info ?: return
        binding.tvTotalProfit.text = getString(R.string.app_follower_total_pnl, DecimalUtil.beautifulDouble(info.totalProfit, 2))
        binding.tvDailyProfit.text = getString(R.string.app_follower_daily_pnl, DecimalUtil.beautifulDouble(info.dailyProfit, 2))
        binding.tvFollowFund.text = getString(R.string.app_follower_copy_amount, info.followFund)
        // "notional" copies a fixed amount per order, "percentage" a share of the trader's order.
        binding.tvFollowLimit.text = if (info.followType == "notional") {
            getString(R.string.app_follower_fixed_amount, info.followLimit)
        } else {
            // The copy ratio is kept as a percent number (0.01-100).
            getString(R.string.app_follower_rate_value, if (info.followRate.isNullOrEmpty()) "--" else BigDecimalUtils.stripZeros(info.followRate) + "%")
        }
        binding.tvStopProfit.text = getString(R.string.app_trade_future_take_profit) + " " + percent(info.stopProfit)
        binding.tvStopLoss.text = getString(R.string.app_trade_future_stop_loss) + " " + percent(info.stopLoss)
        futuresViewModel.fetchPositionsDelayed(0)
    }

    /** The rule editor's result: the saved follow info, or null when it was left unsaved. */
    fun onFollowInfoResult(info: FollowerFollowInfoEntity?) {
        if (info != null) {
            refreshFollowInfo(info)
        }
    }

    fun updateToggleState(expanded: Boolean) {
        binding.layoutDetail.visibility = if (expanded) View.VISIBLE else View.GONE
        binding.tvExpand.text = getString(if (expanded) R.string.app_follower_click_fold else R.string.app_follower_expand_all)
        ViewCompat.animate(binding.ivExpandArrow).setDuration(200).rotation(if (expanded) 180f else 0f).start()
    }

    /** TP/SL ratios are stored as fractions ("0.25"); shown as percent, "--" when unset. */
    private fun percent(value: String?): String {
        if (value.isNullOrEmpty()) return "--"
        return DecimalUtil.beautifulDouble(DecimalUtil.getSafeDouble(value) * 100, 2) + "%"
    }

    /**
     * Input: the follow info to edit, under "followInfo". Output: the saved follow info from the
     * "output" extra on RESULT_OK, else null.
     */
    class StopCopyTradeContract : ActivityResultContract<FollowerFollowInfoEntity, FollowerFollowInfoEntity?>() {
        override fun createIntent(context: Context, input: FollowerFollowInfoEntity): Intent {
            return Intent(context, ModifyFollowSettingActivity::class.java).apply {
                putExtra("followInfo", input)
            }
        }

        override fun parseResult(resultCode: Int, intent: Intent?): FollowerFollowInfoEntity? {
            if (resultCode != Activity.RESULT_OK) return null
            return intent?.getParcelableExtra("output")
        }
    }
}
