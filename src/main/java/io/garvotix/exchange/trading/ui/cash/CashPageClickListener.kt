/*
 * A click listener for the cash page whose behaviour is fixed at construction by an integer action
 * code, forwarding each tap to the fragment it holds.
 */
package io.garvotix.exchange.trading.ui.cash

import app.analytics.Analytics
import android.view.View
import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope
import io.garvotix.exchange.kline.ui.klinebeta.KLineNewActivity
import io.garvotix.exchange.trading.entitytype.ExchangeType
import kotlinx.coroutines.launch

// action 0 opens the K-line chart, 1 opens the drawer, anything else runs the fragment's coroutine
class CashPageClickListener(private val fragment: PageCashFragment, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val symbol = fragment.cashTradingViewModel.symbolLiveData.value
                Analytics.logKlineClick("cash")
                // The analytics event is logged before the `!!`, so it is recorded even when a
                // missing symbol throws.
                KLineNewActivity.start(fragment.getHostActivity(), symbol!!, ExchangeType.CASH)
            }
            1 -> fragment.binding.draw.openDrawer(GravityCompat.START)
            else -> fragment.lifecycleScope.launch {
                fragment.updateFavoriteMenu(v)
            }
        }
    }
}
