package io.garvotix.exchange.trading.copytrading.myfollow.process

import android.os.Bundle
import android.text.SpannableString
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityModifyFollowSettingBinding
import io.garvotix.exchange.trading.copytrading.entity.FollowerFollowInfoEntity
import io.garvotix.exchange.trading.copytrading.trader.setting.FollowerOrderSettingActivity
import io.garvotix.exchange.trading.copytrading.viewmodel.CopyTradingViewModel
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.utils.BigDecimalUtils
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.SpannableStringUtil
import io.garvotix.exchange.utils.UIUtils
import io.fubit.exchange.R

/**
 * 修改跟单规则: edits the follow of one trader (the FollowerFollowInfoEntity under "followInfo"):
 * fixed amount per order or copy ratio, copy fund, TP/SL. A saved rule is returned under "output"
 * (FollowOrderProcessActivity.StopCopyTradeContract).
 */
class ModifyFollowSettingActivity : BaseActivity() {

    lateinit var binding: ActivityModifyFollowSettingBinding
    lateinit var copyTradingViewModel: CopyTradingViewModel
    lateinit var futuresViewModel: FuturesViewModel

    /** The follow being edited; the saved values are copied into it before it is returned. */
    var followInfo: FollowerFollowInfoEntity? = null

    /** The values last submitted. */
    var followParams: FollowerOrderSettingActivity.FollowSettingParams? = null

    /** The futures account, for the free margin a fixed amount must not exceed. */
    var freePosition: FuturesAllPosition? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityModifyFollowSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolBar)
        showBack()
        title = getString(R.string.app_follower_modify_config)

        followInfo = intent.getParcelableExtra("followInfo")

        binding.etFollowFund.addTextChangedListener(ModifyFollowSettingTextWatcher(this, 0))
        binding.etFollowRate.addTextChangedListener(ModifyFollowSettingTextWatcher(this, 1))
        binding.ivRateTips.setOnClickListener(FollowSettingClickListener(this, 0))
        binding.tvTransfer.text = getString(R.string.app_transfer)
        binding.tvTransfer.setOnClickListener(FollowSettingClickListener(this, 1))
        binding.mbtSubmit.text = getString(R.string.app_confirm)
        binding.mbtSubmit.setOnClickListener(FollowSettingClickListener(this, 2))

        copyTradingViewModel = ViewModelProvider(this)[CopyTradingViewModel::class.java]
        copyTradingViewModel.followResult.observe(this, FollowConfigResultObserver(this, 1))
        futuresViewModel = ViewModelProvider(this)[FuturesViewModel::class.java]
        futuresViewModel.positionResult.observe(this, FollowConfigResultObserver(this, 0))

        bindFollowInfo(followInfo)
        futuresViewModel.fetchPositionsDelayed(0)
    }

    /** Fills the form from the current follow; ratios stored as fractions are shown as percent. */
    private fun bindFollowInfo(info: FollowerFollowInfoEntity?) {
        binding.tvRadioTips.text = buildRadioTips("--")
        info ?: return
        // "percentage" copies a share of the trader's order; anything else a fixed amount.
        if (info.followType.equals("percentage", ignoreCase = true)) {
            UIUtils.makeVisibility(binding.layoutRadio)
            UIUtils.makeGone(binding.layoutFixedAmount)
        } else {
            UIUtils.makeGone(binding.layoutRadio)
            UIUtils.makeVisibility(binding.layoutFixedAmount)
        }
        binding.etFixedAmount.setText(nonZero(info.followLimit))
        binding.etFollowRate.setText(nonZero(info.followRate))
        binding.etFollowFund.setText(nonZero(info.followFund))
        binding.etStopProfit.setText(percent(info.stopProfit))
        binding.etStopLoss.setText(percent(info.stopLoss))
    }

    fun showFreePosition(position: FuturesAllPosition?) {
        position ?: return
        binding.tvFreeMargin.text = DecimalUtil.beautifulDouble(position.getGroupFreeMargin(), 2) + " USDT"
    }

    /** The copy-ratio tip with the ratio in bold. */
    fun buildRadioTips(input: String): SpannableString {
        return SpannableStringUtil.applyTextBold(
            this, getString(R.string.app_follower_radio_tips, input), input, 13,
            ResourcesCompat.getColor(resources, R.color.f_text_1, null)
        )
    }

    private fun nonZero(value: String?): String {
        return if (DecimalUtil.getSafeDouble(value) == 0.0) "" else BigDecimalUtils.stripZeros(value)
    }

    private fun percent(value: String?): String {
        if (value.isNullOrEmpty() || DecimalUtil.getSafeDouble(value) == 0.0) return ""
        return BigDecimalUtils.stripZeros(DecimalUtil.getSafeDouble(value) * 100)
    }
}
