/*
 * Handles a tap in the bottom trading-type menu. Menu type 0 unchecks the futures option and
 * switches the parent HomeExchangeFragment to cash trading, and 1 unchecks cash and switches to
 * futures. Any other value only closes the dialog.
 */
package app.trading.calc

import android.view.View
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.ui.HomeExchangeFragment
import io.garvotix.exchange.trading.ui.help.BottomTradingTypeMenuDialog

/**
 * 交易类型选择菜单点击监听
 */
class TradingTypeMenuClickListener(
    private val dialog: BottomTradingTypeMenuDialog, private val menuType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {

        // The cast throws if the dialog's parent fragment is not a HomeExchangeFragment. In both
        // switching branches the dialog is dismissed after the switch.
        when (menuType) {
            0 -> {
                dialog.binding.tvFutures.isChecked = false
                (dialog.parentFragment as HomeExchangeFragment).switchExchangeType(ExchangeType.CASH)
                dialog.dismiss()
            }
            1 -> {
                dialog.binding.tvCash.isChecked = false
                (dialog.parentFragment as HomeExchangeFragment).switchExchangeType(ExchangeType.FUTURES)
                dialog.dismiss()
            }
            else -> {
                dialog.dismiss()
            }
        }
    }

}
