package app.market.cash

import android.os.Bundle
import io.garvotix.exchange.market.helper.MarketType
import io.garvotix.exchange.market.ui.cash.CashMarketFragment

/**
 * Builds cash market list pages. The page reads its type from the "marketType" argument
 * (BaseMarketUIListFragment).
 */
class CashMarketFragmentFactory(val kind: Int) {

    fun newFragment(type: MarketType): CashMarketFragment = create(type)

    companion object {
        @JvmStatic
        fun create(type: MarketType): CashMarketFragment {
            val fragment = CashMarketFragment()
            fragment.arguments = Bundle().apply { putSerializable("marketType", type) }
            return fragment
        }
    }
}
