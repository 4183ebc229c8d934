/*
 * Routes taps on the second-level success screen by action number: 0 opens the main screen on the
 * BTC/USDT pair set to a cash buy, while 1 and every other value both restart the identity flow
 * through KycActivityLauncher and close this screen.
 */
package io.garvotix.exchange.account.ui.mine.kyc

import android.view.View
import io.garvotix.exchange.balance.entity.CoinNameBean
import io.garvotix.exchange.main.MainActivity
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.entitytype.TradingType

class Kyc2SuccessClickListener(
    private val activity: Kyc2SuccessActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {//buy BTC/USDT

                val companion = Kyc2SuccessActivity.Companion
                MainActivity.Companion.startWithCoin(
                    activity,
                    CoinNameBean(
                        "BTC/USDT",
                        TradingType.BUY,
                        ExchangeType.CASH
                    )
                )
            }

            1 -> {//重提
                val companion = Kyc2SuccessActivity.Companion
                KycActivityLauncher.start(activity)
                // Finishing after the launch removes this screen from the back stack, so pressing
                // back does not return to it.
                activity.finish()
            }

            else -> {//重新认证
                val companion = Kyc2SuccessActivity.Companion
                KycActivityLauncher.start(activity)
                activity.finish()
            }
        }
    }
}
