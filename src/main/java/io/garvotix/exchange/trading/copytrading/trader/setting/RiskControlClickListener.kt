/*
 * Handles the buttons of the follower risk control bottom sheet: actions 0 and 1 only dismiss it,
 * and any other action validates the inputs. Take profit, stop loss and follow fund are checked,
 * then written into the parameter object held by the view model's errorMessage. That object is set
 * back on errorMessage and the sheet is closed.
 */
package io.garvotix.exchange.trading.copytrading.trader.setting

import io.garvotix.exchange.trading.copytrading.entity.FollowerFollowInfoEntity
import app.datastate.DataResult
import android.view.View
import io.garvotix.exchange.utils.DecimalUtil
import io.fubit.exchange.R
import toast.ToastUtil

class RiskControlClickListener(val dialog: FollowerRiskControlBottomDialog, val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> dialog.dismiss()
            1 -> dialog.dismiss()
            else -> {
                with(dialog) {
                    val stopProfit = binding.etTakeProfit.text.toString()
                    val stopLoss = binding.etStopLoss.text.toString()
                    val followFund = binding.etFollowFund.text.toString()
                    // Take profit and stop loss are optional; only non-empty entries must fall in
                    // 10 to 400.
                    if (stopProfit.isNotEmpty() && !checkProfitStop(stopProfit)) {
                        ToastUtil.show(getString(R.string.app_follower_take_profit_stop_loss_range_tips))
                        // return@with leaves only the with block, and since nothing follows it,
                        // the click ends with the sheet still open.
                        return@with;
                    }
                    if (stopLoss.isNotEmpty() && !checkStopLoss(stopLoss)) {
                        ToastUtil.show(getString(R.string.app_follower_take_profit_stop_loss_range_tips))
                        return@with;
                    }

                    // The follow fund is required. It may not be below the followLimit of the
                    // loaded FollowerFollowInfoEntity, and it must then fall in 20 to 10000.
                    if (followFund.isNotEmpty()) {
                        val followLimit =
                            ((copyTradingViewModel.traderDetail.value as? DataResult<*>)?.data as? FollowerFollowInfoEntity)?.followLimit
                        val fundValue = DecimalUtil.getSafeDouble(followFund)
                        if (fundValue < DecimalUtil.getSafeDouble(followLimit)) {
                            ToastUtil.show(getString(R.string.app_follower_error_tips_fund_more_than_limit))
                            return@with
                        }
                        if (!checkFollowFund(followFund)) {
                            ToastUtil.show(getString(R.string.app_follower_follow_fund_warn) + " 20-10000USDT")
                            return@with
                        }
                    } else {
                        ToastUtil.show(getString(R.string.app_options_follow_fund_required_tips))
                        return@with;
                    }
                    // If no parameter object is held, the click stops silently here without
                    // dismissing.
                    val settingParam =
                        copyTradingViewModel.errorMessage.value
                            ?: return@with
                    // Percent entries are divided by 100 to 4 decimal places, so 150 becomes the
                    // ratio 1.5; an empty field sends "".
                    settingParam.stopProfit =
                        if (binding.etTakeProfit.text.isNullOrEmpty())
                            ""
                        else
                            DecimalUtil.div(binding.etTakeProfit.text.toString(), "100", 4)
                    settingParam.stopLoss =
                        if (binding.etStopLoss.text.isNullOrEmpty())
                            ""
                        else
                            DecimalUtil.div(binding.etStopLoss.text.toString(), "100", 4)
                    settingParam.followFund = followFund
                    copyTradingViewModel.errorMessage.value = settingParam
                    dismiss()
                }
            }
        }
    }

    // 止盈比例范围 10%-400%
    private fun checkProfitStop(value: String): Boolean {
        val safeDouble = DecimalUtil.getSafeDouble(value)
        return safeDouble in 10.0..400.0
    }

    // 止损比例范围 10%-400%
    private fun checkStopLoss(value: String): Boolean {
        val safeDouble = DecimalUtil.getSafeDouble(value)
        return safeDouble in 10.0..400.0
    }

    // 跟单资金范围 20-10000 USDT
    private fun checkFollowFund(value: String): Boolean {
        val safeDouble = DecimalUtil.getSafeDouble(value)
        return safeDouble in 20.0..10000.0
    }
}
