/*
 * Appends the stop-loss, take-profit and maximum-fund summary to a DslSpannableStringBuilder in
 * that fixed order. Each label comes from the activity's strings and is followed by a value styled
 * through one of the color lambdas, with the values taken from FollowSettingParams.
 */
package io.garvotix.exchange.trading.copytrading.trader.setting

import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.DslSpannableStringBuilder
import io.fubit.exchange.R

class FollowSettingSpanLambda(
    private val activity: FollowerOrderSettingActivity,
    private val params: FollowerOrderSettingActivity.FollowSettingParams
) : (DslSpannableStringBuilder) -> Unit {
    override fun invoke(builder: DslSpannableStringBuilder) {
        builder.run {
            // "止损"
            addText("${activity.getString(R.string.app_trade_future_stop_loss)} ")

            // isNullOrEmpty covers both null and "", so either case shows a dash instead of
            // calling formatPercentValue.
            if (params.stopLoss.isNullOrEmpty()) {
                addText("--", StopLossDashColorLambda(activity))
            } else {
                addText(DecimalUtil.formatPercentValue(params.stopLoss), StopLossValueColorLambda(activity))
            }

            // "止盈"
            addText(" ${activity.getString(R.string.app_trade_future_take_profit)} ")

            if (params.stopProfit.isNullOrEmpty()) {
                addText("--", TakeProfitDashColorLambda(activity))
            } else {
                addText(DecimalUtil.formatPercentValue(params.stopProfit), TakeProfitValueColorLambda(activity))
            }

            // 最大资金
            addText(" ${activity.getString(R.string.app_follower_max_fund)} ")

            // This is the same 10000 fallback used in bindFollowInfo: a null or empty followFund
            // prints "10000 USDT".
            val fund = if (params.followFund.isNullOrEmpty()) "10000" else params.followFund
            addText("$fund USDT", MaxFundBoldColorLambda(activity))
        }
    }
}
