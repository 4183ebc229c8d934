package io.garvotix.exchange.trading.copytrading.myfollow.process

import android.view.View
import io.garvotix.exchange.trading.copytrading.trader.setting.FollowerOrderSettingActivity
import io.garvotix.exchange.utils.DecimalUtil

class TakeProfitStopLossClickListener(private val dialog: TakeProfitStopLossSettingBottomDialog, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // Mode 0 only dismisses the dialog.
                dialog.dismiss()
            }
            else -> {
                // Without followInfo, nothing is submitted.
                dialog.followInfo?.let { info ->
                    info.stopProfit = DecimalUtil.div(dialog.binding.etTakeProfit.text.toString(), "100", 2)
                    info.stopLoss = DecimalUtil.div(dialog.binding.etStopLoss.text.toString(), "100", 2)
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
