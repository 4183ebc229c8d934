/*
 * Lets the user set up following a trader: it shows the trader's profile and the follower's free
 * margin, offers a grid of selectable futures assets, and collects fund and rate input. onCreate
 * wires the views to listeners and observers told apart by index numbers. It then fills the trader
 * header either from the detail passed in InputData or by loading it through traderViewModel.
 * bindFollowInfo rebuilds the asset chips from a cached config and records the checked ones in
 * selectedAssets, and setExpanded shows either three chips or all of them. Callers open the screen
 * through FollowerOrderSettingContract, which passes InputData under the "inputData" extra and
 * turns RESULT_OK into true.
 */
package io.garvotix.exchange.trading.copytrading.trader.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator

import androidx.activity.result.contract.ActivityResultContract
import androidx.core.view.ViewCompat
import androidx.core.view.get
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide

import app.account2.AccountStore
import app.callback.MultiTypeCallback
import app.display.DensityUtil2
import app.futures.info.CacheRegistry
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityFollowOrderSettingBinding
import io.garvotix.exchange.databinding.ItemFollowerFuturesCheckboxBinding
import io.garvotix.exchange.trading.copytrading.entity.FollowerConfigEntity
import io.garvotix.exchange.trading.copytrading.entity.FollowerFollowInfoEntity
import io.garvotix.exchange.trading.copytrading.entity.TraderInfoDetail
import io.garvotix.exchange.trading.copytrading.trader.order.TraderOrderListViewModel
import io.garvotix.exchange.trading.copytrading.viewmodel.CopyTradingViewModel
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.trading.ui.futures.viewmodel.WsFuturesViewModel
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.SpannableStringUtil
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.exchange.widget.tradeinput.TradeInputTextWatcher
import io.fubit.exchange.R

import kotlinx.parcelize.Parcelize


class FollowerOrderSettingActivity : BaseActivity() {

    /**
     * All four lateinit fields are assigned in onCreate. The binding comes first because every
     * later step reads views from it.
     */
    lateinit var binding: ActivityFollowOrderSettingBinding
    lateinit var traderViewModel: TraderOrderListViewModel
    lateinit var copyTradingViewModel: CopyTradingViewModel
    lateinit var futuresViewModel: FuturesViewModel

    /**
     * Null when the activity starts without the "inputData" extra; in that case onCreate neither
     * binds nor loads any trader.
     */
    var inputData: InputData? = null

    /**
     * Set in onCreate when the view model already holds a current position, and passed straight to
     * showFreeMargin.
     */
    var freePosition: FuturesAllPosition? = null

    /**
     * Pixel width for each asset chip. It is computed in onCreate, before bindFollowInfo inflates
     * any chip.
     */
    var itemWidth: Int = 0

    // 展开控制
    // The flag's JVM setter gets its own name: setExpanded(Boolean) below applies the state to the views.
    @set:JvmName("setExpandedFlag")
    var expanded: Boolean = false

    /**
     * Product ids of the checked asset chips. The checks in bindFollowInfo keep out nulls and
     * duplicates, and the list is not cleared when the chips are rebuilt.
     */
    val selectedAssets = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFollowOrderSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolBar)
        showBack()

        // The key must match the one written in FollowerOrderSettingContract.createIntent, or
        // inputData stays null.
        inputData = intent?.getParcelableExtra("inputData")

        // 跟单资产输入框输入监听
        val followNumberWatch = TradeInputTextWatcher(2)
        binding.etFollowAssets.addTextChangedListener(followNumberWatch)

        val followRateWatch = TradeInputTextWatcher(2)
        binding.etFollowRate.addTextChangedListener(followRateWatch)

        // Starts as a "--" placeholder until buildRadioTips is called with a real value.
        binding.tvRadioTips.text = buildRadioTips("--")

        // 初始化 flowLayout
        binding.cgFollowFutures.setChipSpacingHorizontal(resources.getDimension(R.dimen.dp_12).toInt())
        binding.cgFollowFutures.setChipSpacingVertical(resources.getDimension(R.dimen.dp_8).toInt())
        // Screen width minus the dp2px result for 78, split into thirds. For example, a 1080 px
        // screen with dp2px returning 234 gives (1080 - 234) / 3 = 282.
        itemWidth = (DensityUtil2.getScreenWidth(this) - DensityUtil2.dp2px(this, 78f)) / 3

        // Every view shares the same listener class, and only the index passed in tells the
        // instances apart.
        binding.tvRiskControlTitle.setOnClickListener(FollowerSettingClickListener(this, DEFAULT_POSITION))
        binding.tvRadioTips.setOnClickListener(FollowerSettingClickListener(this, 1))
        binding.layoutExpand.setOnClickListener(FollowerSettingClickListener(this, 2))
        binding.ckFollowTypeButtons.setOnCheckListener(MultiTypeCallback(this, 1))
        binding.tvAvailableContracts.setOnClickListener(FollowerSettingClickListener(this, 3))
        binding.tvFollowType.setOnClickListener(FollowerSettingClickListener(this, 4))
        binding.tvFollowLeverage.setOnClickListener(FollowerSettingClickListener(this, 5))
        binding.bgRisk.setOnClickListener(FollowerSettingClickListener(this, 6))

        // The fund field uses index 1 and the rate field index 0. Each field also has the
        // TradeInputTextWatcher added earlier, so both watchers receive every edit.
        binding.etFollowAssets.addTextChangedListener(FollowFundTextWatcher(this, 1))
        binding.etFollowRate.addTextChangedListener(FollowFundTextWatcher(this, 0))

        binding.mbtToFollow.setOnClickListener(FollowerSettingClickListener(this, 7))
        binding.layoutRiskControl.setOnClickListener(FollowerSettingClickListener(this, 8))

        futuresViewModel = ViewModelProvider(this)[FuturesViewModel::class.java]

        // Uses an already cached position right away; otherwise it waits for positionResult
        // through the observer with index 0.
        if (futuresViewModel.getCurrentPosition() != null) {
            freePosition = futuresViewModel.getCurrentPosition()
            showFreeMargin(freePosition)
        } else {
            val wsViewModel = futuresViewModel as WsFuturesViewModel
            wsViewModel.positionResult.observe(this, FollowerOrderSettingObserver(this, 0))
        }

        copyTradingViewModel = ViewModelProvider(this)[CopyTradingViewModel::class.java]
        copyTradingViewModel.followResult.observe(this, FollowerOrderSettingObserver(this, 1))

        traderViewModel = ViewModelProvider(this)[TraderOrderListViewModel::class.java]
        traderViewModel.traderInfo.observe(this, FollowerOrderSettingObserver(this, 2))

        // 交易员详情
        copyTradingViewModel.traderDetail.observe(this, FollowerOrderSettingObserver(this, 3))
        copyTradingViewModel.errorMessage.observe(this, FollowerOrderSettingObserver(this, 4))

        // A passed-in detail is bound directly; otherwise the trader is loaded by traderId. When
        // both are null, nothing is shown or requested.
        inputData?.traderInfoDetail.let {
            if (it == null) {
                inputData?.traderId.let { traderId ->
                    if (traderId != null) {
                        traderViewModel.loadTraderInfo(traderId)
                    }
                }
            } else {
                bindTraderInfo(it)
            }
        }
    }

    /**
     * Fills the header, falling back to img_def_avatar if Glide fails, then requests fresh detail
     * for inputData.traderId. That request is skipped when inputData or its traderId is null, even
     * if a detail was bound.
     */
    fun bindTraderInfo(detail: TraderInfoDetail) {
        Glide.with(this).load(detail.profilePic).error(R.mipmap.img_def_avatar).into(binding.sivAvator)
        binding.tvTraderName.text = detail.nowNickName

        val profitRate = DecimalUtil.formatPercentValue(detail.shareProfitRate)

        val contactStr = "${getString(R.string.app_follower_profit_rate)}: $profitRate"
        // Only the formatted profit-rate value within the label text is bolded.
        binding.tvProfitRate.text = SpannableStringUtil.applyTextBold(contactStr, profitRate)

        binding.tvOpenPositionUseContract.text = getString(R.string.app_follower_setting_fund_tips, "--")

        inputData?.traderId?.let {
            copyTradingViewModel.loadTraderDetail(it)
        }
    }

    /**
     * A null position leaves the available-contracts text unchanged. Otherwise the text becomes
     * the group free margin from beautifulDouble followed by " USDT".
     */
    fun showFreeMargin(position: FuturesAllPosition?) {
        position?.let {
            val sb = StringBuilder()
            val beautifulFreeMargin = DecimalUtil.beautifulDouble(it.getGroupFreeMargin(), 2)
            binding.tvAvailableContracts.text = sb.append(beautifulFreeMargin).append(" USDT")
        }
    }

    /**
     * Inserts input into the ratio tip string and bolds only that inserted value, using the
     * f_text_1 color. onCreate calls it with "--".
     */
    fun buildRadioTips(input: String): SpannableString {
        val followRadio = getString(R.string.app_follower_radio_tips, input)
        return SpannableStringUtil.applyTextBold(
            this, followRadio, input, 13,
            resources.getColor(R.color.f_text_1, null)
        )
    }

    /**
     * Applies an existing follow configuration. A null followerInfo means defaults: fund "10000",
     * traderId and followType "", and every cached asset checked.
     */
    fun bindFollowInfo(followerInfo: FollowerFollowInfoEntity?) {
        val followFund = if (followerInfo?.followFund.isNullOrEmpty()) "10000" else followerInfo?.followFund
        // The assembled params are posted to errorMessage, so the observer registered with index 4
        // in onCreate receives them.
        copyTradingViewModel.errorMessage.value =
            FollowSettingParams(
                followerInfo?.followAsset, followFund, followerInfo?.followLimit,
                followerInfo?.stopProfit, followerInfo?.stopLoss, followerInfo?.traderId ?: "",
                followerInfo?.followType ?: "", followerInfo?.followRate
            )

        // Chips come only from this cached config. If nothing is stored under
        // "app_follower_config", the chip group and expand control are left as they were.
        val cacheConfig = AccountStore.getStorage()
            .decodeParcelable("app_follower_config", FollowerConfigEntity::class.java)
        cacheConfig?.let {
            // Clearing first stops repeated calls from stacking duplicate chips.
            binding.cgFollowFutures.removeAllViews()

            for (pid in it.assetList) {
                // A chip is checked when followAsset contains pid as a case-sensitive substring,
                // so "BTCUSDT,ETHUSDT" checks ETHUSDT. With no followerInfo or followAsset every
                // chip is checked, while a null pid with a known followAsset stays unchecked.
                val isFollowAsset = followerInfo?.followAsset?.let { followAsset ->
                    pid != null && followAsset.contains(pid, false)
                } ?: true

                val chip = LayoutInflater.from(this).inflate(R.layout.item_follower_futures_checkbox, null)
                val checkboxBinding = ItemFollowerFuturesCheckboxBinding.bind(chip)
                // Overrides the inflated width with itemWidth so the chips line up in equal
                // thirds.
                checkboxBinding.checkBox.layoutParams.width = itemWidth

                checkboxBinding.checkBox.text = CacheRegistry.getFuturesProductCache().getDisplayName(pid)
                checkboxBinding.checkBox.isChecked = isFollowAsset
                checkboxBinding.checkmarkView.visibility = if (isFollowAsset) View.VISIBLE else View.GONE
                if (isFollowAsset && pid != null && !selectedAssets.contains(pid)) {
                    selectedAssets.add(pid)
                }

                // CompoundButton flips isChecked before the click listener runs, so the listener
                // reads the new state and mirrors it in the checkmark and in selectedAssets.
                checkboxBinding.checkBox.setOnClickListener {
                    checkboxBinding.checkmarkView.visibility = if (checkboxBinding.checkBox.isChecked) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                    if (checkboxBinding.checkmarkView.visibility == View.VISIBLE) {
                        if (pid != null && !selectedAssets.contains(pid)) {
                            selectedAssets.add(pid)
                        }
                    } else {
                        selectedAssets.remove(pid)
                    }
                }

                binding.cgFollowFutures.addView(chip)
            }

            // Three or fewer chips all stay visible when collapsed, so the expand control is
            // hidden.
            if (it.assetList.size <= 3) {
                UIUtils.makeGone(binding.layoutExpand)
            } else {
                UIUtils.makeVisibility(binding.layoutExpand)
            }

            // Resets the label and arrow to the folded look; setExpanded then reapplies the
            // current flag, and if expanded is true it overrides both.
            binding.tvExpandAll.text = getString(R.string.app_follower_expand_all)
            ViewCompat.animate(binding.ivExpandArrow).setDuration(200).setInterpolator(DecelerateInterpolator())
                .rotation(0f).start()

            setExpanded(expanded)
        }
    }

    /**
     * Asks for positions again on every resume, including the first one right after onCreate.
     */
    override fun onResume() {
        super.onResume()
        futuresViewModel.fetchPositionsDelayed(700)
    }

    /**
     * Collapsed shows children 0 to 2 and hides the rest; for example, with 5 chips, 3 and 4 are
     * hidden. Expanded shows all children and turns the arrow to 180 degrees. This method does not
     * change the expanded flag, so callers must set it.
     */
    fun setExpanded(isExpand: Boolean) {
        for (index in 0 until binding.cgFollowFutures.childCount) {
            if (isExpand) {
                UIUtils.makeVisibility(binding.cgFollowFutures[index])
            } else {
                if (index < 3) {
                    UIUtils.makeVisibility(binding.cgFollowFutures[index])
                } else {
                    UIUtils.makeGone(binding.cgFollowFutures[index])
                }
            }
        }

        if (isExpand) {
            binding.tvExpandAll.text = getString(R.string.app_follower_click_fold)
            ViewCompat.animate(binding.ivExpandArrow).setDuration(200).setInterpolator(DecelerateInterpolator())
                .rotation(180f).start()
        } else {
            binding.tvExpandAll.text = getString(R.string.app_follower_expand_all)

            ViewCompat.animate(binding.ivExpandArrow).setDuration(200).setInterpolator(DecelerateInterpolator())
                .rotation(0f).start()
        }
    }

    /**
     * Starts this activity with InputData. Any result data is ignored, and only RESULT_OK maps to
     * true.
     */
    class FollowerOrderSettingContract : ActivityResultContract<InputData, Boolean>() {
        override fun createIntent(context: Context, input: InputData): Intent {
            return Intent(context, FollowerOrderSettingActivity::class.java).apply {
                putExtra("inputData", input)
            }
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
            return resultCode == Activity.RESULT_OK
        }
    }

    /**
     * Either field may be null. onCreate prefers traderInfoDetail and only falls back to loading
     * by traderId.
     */
    @Parcelize
    data class InputData(val traderInfoDetail: TraderInfoDetail?, val traderId: String?) : Parcelable

    /**
     * Mutable snapshot of a follow configuration built in bindFollowInfo. traderId and followType
     * are never null there because they default to "".
     */
    @Parcelize
    data class FollowSettingParams(
        var followAsset: String?,
        var followFund: String?,
        var followLimit: String?,
        var stopProfit: String?,
        var stopLoss: String?,
        var traderId: String,
        var followType: String,
        var followRate: String?
    ) : Parcelable {

    }

    companion object {
        /**
         * Index given to the listener on the risk-control title, the first of the numbered click
         * listeners.
         */
        const val DEFAULT_POSITION = 0
    }
}
