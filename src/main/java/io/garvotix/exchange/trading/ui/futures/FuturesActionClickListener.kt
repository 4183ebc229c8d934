/*
 * Routes taps on the futures screen's header controls; the action code fixed at construction picks
 * the effect. Code 0 opens the drawer from the start edge, 1 opens the candle chart screen for the
 * current symbol and logs an analytics event, 2 shows the pop-up menu at the tapped view, and any
 * other code shows the margin information dialog.
 */
package io.garvotix.exchange.trading.ui.futures

import app.analytics.Analytics
import android.os.Bundle
import android.view.View
import androidx.core.view.GravityCompat
import io.garvotix.exchange.kline.ui.klinebeta.KLineNewActivity
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.ui.futures.dialog.DialogMarginInfo
import io.garvotix.exchange.trading.ui.futures.util.MarginType

class FuturesActionClickListener(private val fragment: HomeFuturesFragment,private val action:Int):
    View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                fragment.binding.draw.openDrawer(GravityCompat.START)
            }
            1 -> {
                // symbolLiveData must already hold a symbol, because the !! throws if it is still
                // null.
                KLineNewActivity.start(fragment.requireActivity(),
                    fragment.futuresViewModel.symbolLiveData.value!!,
                    ExchangeType.FUTURES,)
                Analytics.logKlineClick("futures")
            }
            2 -> {
                fragment.popMenuManager.showAt(v, 0, 0)
            }
            else -> {
                // Every unmatched code lands here, not only 3, and the dialog always gets CROSSED
                // as its margin type under the key marginType.
                val bundle = Bundle()
                bundle.putSerializable("marginType", MarginType.CROSSED)
                val info = DialogMarginInfo()
                info.arguments = bundle
                info.show(fragment.childFragmentManager, "d_margin")
            }
        }
    }
}
