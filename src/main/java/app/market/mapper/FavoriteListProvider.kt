package app.market.mapper

import io.garvotix.exchange.market.entity.MarketDataUIEntity
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel

/**
 * Looks up the market rows the lists show (filled by the summary load and the market feed).
 */
object FavoriteListProvider {

    /** The market row of [symbol], or null while no summary for it has arrived. */
    @JvmStatic
    fun findEntity(symbol: String?): MarketDataUIEntity? = MarketAllViewModel.getEntity(symbol)
}
