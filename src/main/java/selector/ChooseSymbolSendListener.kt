package selector

import androidx.drawerlayout.widget.DrawerLayout
import io.garvotix.exchange.trading.draw.util.DrawType
import io.garvotix.exchange.trading.entitytype.TradingType

/**
 * A screen that hosts the coin drawer (DrawCoinSelectorFragment): it gives the drawer layout to
 * close and is told the symbol chosen in it.
 */
interface ChooseSymbolSendListener {
    fun getDrawerLayout(): DrawerLayout?

    fun onSymbolSelected(symbol: String?, drawType: DrawType, tradingType: TradingType)
}
