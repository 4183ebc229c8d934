package cashmarket

import android.view.View
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.market.ui.cash.MarketTabFragment
import io.garvotix.exchange.widget.ItemClickListener

/**
 * The retry button of the spot market page's empty layout: kind 2 after a network error, kind 3
 * after a server message. Both reload the market summaries.
 */
class CashMarketEmptyListener(private val fragment: MarketTabFragment, private val kind: Int) : ItemClickListener {

    override fun onClick(view: View) {
        if (!fragment.isAdded) return
        fragment.fmBinding.emptyLayout.showLoading()
        BMApplication.instance.marketAllViewModel.loadMarkets(true)
    }
}
