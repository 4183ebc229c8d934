/*
 * Handles the buttons of the take-profit/stop-loss sheet. Mode 0 only dismisses the sheet. Any
 * other mode converts the entered percentages to fractions and writes them into the sheet's
 * followInfo. It then resubmits the full follow settings, reusing every other field already stored
 * in that object. Because followInfo is changed before submission, the changed values stay in
 * memory even if the request fails.
 */
package io.garvotix.exchange.trading.copytrading.myfollow.process

import android.view.View
import io.garvotix.exchange.trading.copytrading.trader.setting.FollowerOrderSettingActivity
import io.garvotix.exchange.utils.DecimalUtil

class TakeProfitStopLossClickListener(private val dialog: TakeProfitStopLossSettingBottomDialog, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                dialog.dismiss()
            }
            else -> {
                // When followInfo is null, the click does nothing.
                dialog.followInfo?.let { info ->
                    val takeProfitText = dialog.binding.etTakeProfit.text.toString()
                    val stopLossText = dialog.binding.etStopLoss.text.toString()
                    // The scale is the input's decimal count plus 2, so dividing by 100 keeps
                    // every digit. For example, "12.5" gets scale 3 and becomes 0.125, and "30"
                    // gets scale 2 and becomes 0.30.
                    info.stopProfit = DecimalUtil.div(takeProfitText, "100", takeProfitText.substringAfter('.', "").length + 2)
                    info.stopLoss = DecimalUtil.div(stopLossText, "100", stopLossText.substringAfter('.', "").length + 2)
                    // Apart from the two new values, every parameter is passed unchanged from the
                    // stored followInfo.
                    dialog.copyTadingViewModel.submitFollowSettings(
                        FollowerOrderSettingActivity.FollowSettingParams(
                            info.followAsset,
                            info.followFund,
                            info.followLimit,
                            info.stopProfit,
                            info.stopLoss,
                            info.traderId,
                            info.followType,
                            info.followRate
                        )
                    )
                }
            }
        }
    }
}
