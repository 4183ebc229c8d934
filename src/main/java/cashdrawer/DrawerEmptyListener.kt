package cashdrawer

import android.view.View
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.trading.draw.cash.CashDrawerTabFragment
import io.garvotix.exchange.widget.ItemClickListener

/**
 * The retry button of the spot coin drawer's empty layout: kind 1 after a network error, kind 2
 * after a server message. Both reload the market summaries.
 */
class DrawerEmptyListener(private val fragment: CashDrawerTabFragment, private val kind: Int) : ItemClickListener {

    override fun onClick(view: View) {
        if (!fragment.isAdded) return
        fragment.binding.emptyLayout.showLoading()
        BMApplication.instance.marketAllViewModel.loadMarkets(true)
    }
}
