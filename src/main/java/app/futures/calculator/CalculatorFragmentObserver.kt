/*
 * Handles the three calculator LiveData streams, and `kind` decides both the type the value is
 * cast to and what the fragment does with it. A symbol String resolves price and quantity scales
 * from the futures product cache, refreshes the symbol info and then pushes that symbol's cached
 * leverage into the leverage LiveData. An Int is forwarded as the new leverage, and any other kind
 * treats the value as the Boolean trade-side state.
 */
package app.futures.calculator

import androidx.lifecycle.Observer
import app.futures.info.CacheRegistry
import io.garvotix.exchange.trading.ui.futures.calculator.BaseCalculatorFragment

/** 期货计算器基类 BaseCalculatorFragment 的观察者合集（kind 0=symbol / 1=leverage / 2= 买卖方向）。 */
internal class CalculatorFragmentObserver(private val fragment: BaseCalculatorFragment, private val kind: Int) : Observer<Any> {
    override fun onChanged(value: Any) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if the observed value does not match the type
                // this kind expects.
                val symbol = value as String
                val productCache = CacheRegistry.getFuturesProductCache()
                val futures = productCache.getProduct(symbol)
                // The scales are set before refreshSymbolInfo so the refresh sees them. A symbol
                // missing from the cache falls back to 2 price decimals and 4 quantity decimals.
                fragment.priceDecimals = futures?.getPriceScale() ?: 2
                fragment.quantityDecimals = futures?.getQtyScale() ?: 4
                fragment.refreshSymbolInfo()
                val leverage = CacheRegistry.getFuturesProductCache().getLeverage(symbol)
                // Assigning the value notifies the leverage LiveData's observers, and
                // LiveData.setValue must run on the main thread.
                fragment.calculatorViewModel.leverageLivedata.value = leverage
            }
            1 -> {
                val leverage = value as Int
                fragment.onLeverageChanged(leverage)
            }
            else -> {
                val checked = value as Boolean
                fragment.setTradeButtonsChecked(checked)
            }
        }
    }
}
