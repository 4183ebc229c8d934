/*
 * Handles clicks on the modify-follow-settings screen, with mode choosing the action. Mode 0 opens
 * the follow-rate tips sheet. Mode 1 opens a USDT transfer from cash to futures. Any other mode
 * validates the form in a fixed order: fixed amount or rate (only the visible one is checked),
 * then stop profit, stop loss and follow fund. The first failure shows a toast and returns. When
 * every check passes, it builds the settings parameters, stores them in activity.followParams for
 * FollowConfigResultObserver, and submits them through the view model.
 */
package io.garvotix.exchange.trading.copytrading.myfollow.process

import android.os.Bundle
import android.view.View
import io.garvotix.exchange.balance.ui.future.model.TransferType
import io.garvotix.exchange.balance.ui.transferfund.TransferFundActivity
import io.garvotix.exchange.trading.copytrading.trader.detail.FollowRateTipsBottomDialog
import io.garvotix.exchange.trading.copytrading.trader.setting.FollowerOrderSettingActivity
import io.garvotix.exchange.utils.DecimalUtil
import io.fubit.exchange.R
import toast.ToastUtil

class FollowSettingClickListener(private val activity: ModifyFollowSettingActivity, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                //跟随比例弹窗
                val dialog = FollowRateTipsBottomDialog()
                // The dialog gets an empty Bundle, so it receives no arguments.
                dialog.arguments = Bundle()
                dialog.show(activity.supportFragmentManager, "follower_rate_tips")
            }

            1 -> {
                //跳转资金页
                TransferFundActivity.start(activity, "USDT", TransferType.CASH_TO_FUTURE)
            }

            else -> {
                when {
                    // 检查交易量/固定金额有效性
                    activity.binding.layoutFixedAmount.visibility == View.VISIBLE -> {
                        val amount = activity.binding.etFixedAmount.text.toString()
                        if (amount.isEmpty()) {
                            ToastUtil.show(activity.getString(R.string.app_follower_input_contracts_tip))
                            return
                        }
                        val value = DecimalUtil.getSafeDouble(amount)
                        // Both bounds are inclusive: 20 and 5000 pass, while 19.99 is rejected.
                        if (value !in 20.0..5000.0) {
                            ToastUtil.show(activity.getString(R.string.app_follower_contracts_range_tips))
                            return
                        }
                        // If the margin has not loaded, the limit is 0.0 and every amount fails.
                        // For example, an amount of 100 against a free margin of 80 is rejected.
                        if (value > (activity.freePosition?.getGroupFreeMargin() ?: 0.0)) {
                            ToastUtil.show(activity.getString(R.string.app_follower_avaliable_balance_not_enough))
                            return
                        }
                    }
                }
                // 检查比例有效性
                if (activity.binding.layoutRadio.visibility == View.VISIBLE) {
                    val rate = activity.binding.etFollowRate.text.toString()
                    if (rate.isEmpty()) {
                        ToastUtil.show(activity.getString(R.string.app_follower_input_rate_tip))
                        return
                    }
                    val value = DecimalUtil.getSafeDouble(rate)
                    // The rate must lie between 0.01 and 100 inclusive, so 0.005 is rejected.
                    if (value !in 0.01..100.0) {
                        ToastUtil.show(activity.getString(R.string.app_follower_rate_range_tips))
                        return
                    }
                }
                // 检查止盈止损有效性 (10-400)
                activity.binding.etStopProfit.text.toString().let {
                    // An empty stop-profit field is allowed and means no take-profit is set; only
                    // a filled field is range-checked.
                    if (it.isNotEmpty()) {
                        val value = DecimalUtil.getSafeDouble(it)
                        if (value !in 10.0..400.0) {
                            ToastUtil.show(activity.getString(R.string.app_follower_take_profit_stop_loss_range_tips))
                            return
                        }
                    }
                }
                activity.binding.etStopLoss.text.toString().let {
                    // Stop loss follows the same rule: an empty field is allowed, and a filled one
                    // must lie in 10–400.
                    if (it.isNotEmpty()) {
                        val value = DecimalUtil.getSafeDouble(it)
                        if (value !in 10.0..400.0) {
                            ToastUtil.show(activity.getString(R.string.app_follower_take_profit_stop_loss_range_tips))
                            return
                        }
                    }
                }
                // 检查跟单资金有效性
                activity.binding.etFollowFund.text.toString().let {
                    if (it.isEmpty()) {
                        ToastUtil.show(activity.getString(R.string.app_options_follow_fund_required_tips))
                        return
                    }
                    val followFund = activity.followInfo?.followLimit
                    val value = DecimalUtil.getSafeDouble(it)
                    // The fund must not be below the stored followLimit. With a limit of "500", an
                    // entered fund of "300" is rejected.
                    if (value < DecimalUtil.getSafeDouble(followFund)) {
                        ToastUtil.show(activity.getString(R.string.app_follower_error_tips_fund_more_than_limit))
                        return
                    }
                    // The range check runs after the limit check, so a value below both the limit
                    // and 20 shows the limit message.
                    if (value !in 20.0..10000.0) {
                        ToastUtil.show(activity.getString(R.string.app_follower_follow_fund_warn) + " 20-10000" + "USDT")
                        return
                    }
                }
                // When followInfo is null, nothing is submitted and no message appears, even
                // though validation passed.
                activity.followInfo?.let {
                    // The percentage is divided by 100 with scale argument 4, so an entry of 25 is
                    // sent as a fraction of about 0.25. An empty field sends "".
                    val stopProfit =
                        if (activity.binding.etStopProfit.text?.isNotEmpty() == true) DecimalUtil.div(
                            activity.binding.etStopProfit.text.toString(),
                            "100",
                            4
                        ) else ""
                    val stopLoss =
                        if (activity.binding.etStopLoss.text?.isNotEmpty() == true) DecimalUtil.div(
                            activity.binding.etStopLoss.text.toString(),
                            "100",
                            4
                        ) else ""
                    // The fixed-amount text is sent even when its layout is hidden. The type is
                    // "notional" when the fixed amount is visible and "percentage" otherwise. The
                    // rate is sent only when its layout is visible.
                    val params = FollowerOrderSettingActivity.FollowSettingParams(
                        it.followAsset,
                        activity.binding.etFollowFund.text.toString(),
                        activity.binding.etFixedAmount.text.toString(),
                        stopProfit,
                        stopLoss,
                        it.traderId,
                        if (activity.binding.layoutFixedAmount.visibility == View.VISIBLE) "notional" else "percentage",
                        if (activity.binding.layoutRadio.visibility == View.VISIBLE) activity.binding.etFollowRate.text.toString() else ""
                    )
                    // This must be assigned before submitting, because the result observer copies
                    // these values into followInfo on success.
                    activity.followParams = params
                    activity.copyTradingViewModel.submitFollowSettings(params)
                }
            }
        }
    }
}
