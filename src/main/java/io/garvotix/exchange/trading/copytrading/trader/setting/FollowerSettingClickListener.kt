/*
 * Handles the clicks on the follower order setting screen through one listener type, where the
 * action passed in picks the behaviour. Actions open tooltip dialogs, toggle the activity's
 * expanded state, open a USDT cash-to-futures transfer, show or hide the risk text, or open the
 * risk control sheet. Action 7 is the submit path: checked runs first, then asset, limit, type,
 * rate and trader id are written into the parameter object held by the view model's errorMessage,
 * and submitFollowSettings is called.
 */
package io.garvotix.exchange.trading.copytrading.trader.setting

import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.view.ViewCompat
import app.text.model.NamedText
import io.garvotix.exchange.balance.ui.future.model.TransferType
import io.garvotix.exchange.balance.ui.transferfund.TransferFundActivity
import io.garvotix.exchange.databinding.ActivityFollowOrderSettingBinding
import io.garvotix.exchange.trading.base.dialogframent.ToolTipsDialogFragment
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils
import io.fubit.exchange.R
import toast.ToastUtil

/**
 * Each instance keeps the action it was built with; codes 0 to 7 have their own branch, and any
 * other code opens the risk control bottom sheet.
 */
class FollowerSettingClickListener(val activity: FollowerOrderSettingActivity, val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            1 -> {
                ToolTipsDialogFragment(
                    activity.getString(R.string.app_follower_rate),
                    arrayListOf(
                        NamedText(
                            "",
                            activity.getString(R.string.app_follower_rate_tips_content)
                        )
                    )
                ).show(activity.supportFragmentManager, "follower_rate_tooltips")
            }
            2 -> {
                // The flag is flipped before setExpanded, so the call gets the new state and the
                // next click toggles back.
                activity.expanded = !activity.expanded
                activity.setExpanded(activity.expanded)
            }
            3 -> {
                // transfer
                TransferFundActivity.start(activity, "USDT", TransferType.CASH_TO_FUTURE)
            }
            4 -> {
                //多空持仓
                ToolTipsDialogFragment(
                    activity.getString(R.string.app_futures_multi_mode),
                    arrayListOf(
                        NamedText(
                            "",
                            activity.getString(R.string.app_follower_tooltips_multi_position)
                        )
                    )
                ).show(activity.supportFragmentManager, "tooltips_multi_mode")
            }
            5 -> {
                //杠杆
                ToolTipsDialogFragment(
                    activity.getString(R.string.app_follower_futures_leverage_tooltip_title),
                    arrayListOf(
                        NamedText(
                            "",
                            activity.getString(R.string.app_follower_tooltips_futures_leverage)
                        )
                    )
                ).show(activity.supportFragmentManager, "tooltips_futures_leverage")
            }
            6 -> {
                //风险说明展开/收起
                if (activity.binding.tvRiskControlContent.visibility == View.VISIBLE) {
                    ViewCompat.animate(activity.binding.ivRiskArrow)
                        .setDuration(200)
                        .setInterpolator(DecelerateInterpolator())
                        .rotation(0f)
                        .start()
                    UIUtils.makeGone(activity.binding.tvRiskControlContent)
                } else {
                    ViewCompat.animate(activity.binding.ivRiskArrow)
                        .setDuration(200)
                        .setInterpolator(DecelerateInterpolator())
                        .rotation(-180f)
                        .start()
                    UIUtils.makeVisibility(activity.binding.tvRiskControlContent)
                }
            }
            7 -> {
                //下一步
                val binding = activity.binding
                // checked shows its own toast, so a failed check ends the click before any
                // parameter is touched.
                if (!checked(activity, binding)) {
                    return
                }
                // Nothing is sent when the view model holds no parameter object; when it holds
                // one, the fields are set on that object in place.
                val params = activity.copyTradingViewModel.errorMessage.value
                if (params != null) {
                    params.followAsset =
                        activity.selectedAssets.joinToString(separator = ",");
                    // The limit is taken from the amount field even when that layout is hidden.
                    params.followLimit = binding.etFixedAmount.text.toString()
                    // The follow type comes from which layout is visible: a visible fixed-amount
                    // layout means notional, and anything else means percentage.
                    params.followType = if (binding.layoutFixedAmount.visibility == View.VISIBLE) {
                        "notional"
                    } else {
                        "percentage"
                    }
                    // The rate stays empty unless the ratio layout is shown.
                    var rate = ""
                    if (binding.layoutRadio.visibility == View.VISIBLE) {
                        rate = binding.etRadio.text.toString()
                    }
                    params.followRate = rate
                    // With no input data or trader id, the click ends here, after the fields above
                    // are already written to the shared object.
                    params.traderId = activity.inputData?.traderId ?: return
                    activity.copyTradingViewModel.submitFollowSettings(params)
                }
            }
            0 -> {
                ToolTipsDialogFragment(
                    activity.getString(R.string.app_follower_risk_control),
                    arrayListOf(
                        NamedText(
                            "",
                            activity.getString(R.string.app_followr_risk_control_tooltips)
                        )
                    )
                ).show(activity.supportFragmentManager, "risk_control_tooltips")
            }
            else -> {
                //风控
                FollowerRiskControlBottomDialog().apply {
                    // An empty arguments bundle is attached before the sheet is shown.
                    arguments = Bundle()
                }.show(
                    activity.supportFragmentManager,
                    "follower_risk_control"
                )
            }
        }
    }

    // 校验跟单设置输入，不通过时提示并返回false
    private fun checked(
        activity: FollowerOrderSettingActivity,
        binding: ActivityFollowOrderSettingBinding
    ): Boolean {
        // Asset selection is checked first, so its warning comes before any amount or ratio error.
        if (activity.selectedAssets.isEmpty()) {
            ToastUtil.show(activity.getString(R.string.app_follower_futures_not_selected_warn))
            return false
        }
        // Amount checks run only while that layout is visible, in this order: non-empty, then 20
        // to 5000 inclusive, then not above the group free margin. For example, 6000 fails the
        // range check, and 300 with 250 free fails the balance check.
        if (binding.layoutFixedAmount.visibility == View.VISIBLE) {
            val amount = binding.etFixedAmount.text.toString()
            if (amount.isEmpty()) {
                ToastUtil.show(activity.getString(R.string.app_follower_input_contracts_tip))
                return false
            }
            val amountValue = DecimalUtil.getSafeDouble(amount)
            if (amountValue !in 20.0..5000.0) {
                ToastUtil.show(activity.getString(R.string.app_follower_contracts_range_tips))
                return false
            }
            // With no freePosition, free margin counts as 0, so any amount fails here.
            if (amountValue > (activity.freePosition?.getGroupFreeMargin() ?: 0.0)) {
                ToastUtil.show(activity.getString(R.string.app_follower_avaliable_balance_not_enough))
                return false
            }
        }
        // The ratio must be 0.01 to 100 inclusive. When both layouts are visible, both sets of
        // checks run, and the first failure gives the only toast.
        if (binding.layoutRadio.visibility == View.VISIBLE) {
            val rate = binding.etRadio.text.toString()
            if (rate.isEmpty()) {
                ToastUtil.show(activity.getString(R.string.app_follower_input_rate_tip))
                return false
            }
            val rateValue = DecimalUtil.getSafeDouble(rate)
            if (rateValue !in 0.01..100.0) {
                ToastUtil.show(activity.getString(R.string.app_follower_rate_range_tips))
                return false
            }
        }
        return true
    }
}
