/*
 * Feeds the kline fragment's candle chart from four streams, chosen by the type code given at
 * construction. Full candle lists replace the chart, with an empty list shown while loading.
 * Single kline entities are converted and appended, and trades update the newest candle's high,
 * low, close and volume. Any other code treats the value as a symbol change that resets the price
 * scale, the title and the selected interval.
 */
package io.garvotix.exchange.trading.ui.futures

import android.util.Log
import androidx.lifecycle.Observer
import app.futures.info.CacheRegistry
import chart.data2.CandleEntry
import com.wk.chart.adapter.AbsAdapter.ScaleEntry
import app.datastate.DataResult
import io.garvotix.exchange.trading.ui.entity.ProductFutures
import io.garvotix.exchange.trading.ui.entity.TradesBean
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.library.entity.KLineEntity
import io.fubit.exchange.R
import app.chart.KLineHelper

class TradeKlineObserver(private val fragment:TradeKlineFragment,private val type: Int):
    Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                val result: DataResult<List<KLineEntity>> = t as DataResult<List<KLineEntity>>
                Log.e("kline_e", "ss" + result.status)
                // While loading, the chart is cleared with an empty list and the bar is shown; an
                // error result changes neither.
                if (result.isLoading()) {
                    UIUtils.makeVisibility(fragment.binding.candleLoadingBar)
                    fragment.updateCandles(ArrayList<KLineEntity>())
                } else if (result.isSuccess()) {
                    UIUtils.makeGone(fragment.binding.candleLoadingBar)
                    // The !! means a success result with null data throws here.
                    Log.e("kline_e", "ss" + result.data!!.size)
                    fragment.updateCandles(result.data)
                }
                return
            }
            1 -> {
                val entity: KLineEntity = t as KLineEntity
                // Conversion uses the fragment's current candleWidth for both scale values, so it
                // depends on the symbol branch having set that width first.
                val candleEntry = KLineHelper.toCandle(
                    ScaleEntry(fragment.candleWidth, fragment.candleWidth),
                    entity,
                )
                fragment.candleAdapter.appendCandle(candleEntry)
                return
            }
            2 -> {
                val trade: TradesBean = t as TradesBean
                // Reads the newest candle at index count - 1; a trade is dropped if no candle
                // comes back.
                val entry: CandleEntry? = fragment.candleAdapter.getItem(fragment.candleAdapter.count - 1) as CandleEntry?
                if (entry != null) {
                    // Price and quantity are parsed with toFloat, so a malformed number throws
                    // NumberFormatException.
                    val tP: Float = trade.p.toFloat()
                    val tQ: Float = trade.q.toFloat()
                    // Example: a candle with high 100 and low 95 receives a trade at price 101
                    // with quantity 2; high becomes 101, low stays 95, close becomes 101 and
                    // volume grows by 2.
                    if (tP > entry.high.scaledValue) {
                        entry.high.scaledValue = tP
                    }
                    if (tP < entry.low.scaledValue) {
                        entry.low.scaledValue = tP
                    }
                    entry.close.scaledValue = tP
                    entry.volume.scaledValue = entry.volume.scaledValue + tQ
                    // The entry is changed in place and its values are also copied into a new
                    // CandleEntry with the same scale and time, which is handed to appendCandle.
                    fragment.candleAdapter.appendCandle(
                        CandleEntry(
                            entry.scale,
                            entry.open.scaledValue.toDouble(),
                            entry.high.scaledValue.toDouble(),
                            entry.low.scaledValue.toDouble(),
                            entry.close.scaledValue.toDouble(),
                            entry.volume.scaledValue.toDouble(),
                            entry.time,
                        )
                    )
                    return
                }
                return
            }
            else -> {
                // The passed symbol only serves as the title fallback; the product is looked up by
                // the view model's current symbol.
                val symbol: String? = t as String?
                val product: ProductFutures? = CacheRegistry.getFuturesProductCache().getProduct(fragment.futuresViewModel.getCurrentSymbol())
                // Without a cached product, the scale defaults to 2.
                var tickSize: Int = 2
                if (product != null) {
                    tickSize = product.getPriceScale()
                }
                // Both candleWidth and the adapter's scale are reset to the same tick size, so
                // candles appended later use the new scale.
                fragment.candleWidth = tickSize
                fragment.candleAdapter.scaleEntry.reset(tickSize, tickSize)
                fragment.binding.tvKlineTitle.setText(
                    String.format(
                        fragment.getString(R.string.futures_kline_title),
                        product?.getDisplayName() ?: symbol
                    )
                )
                // Re-applies the current kTime after the scale has changed.
                fragment.selectKTime(fragment.kTime)
            }
        }
    }

}
