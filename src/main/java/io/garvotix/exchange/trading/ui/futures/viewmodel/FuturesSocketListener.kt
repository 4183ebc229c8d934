/*
 * Feeds market socket events for one futures symbol into a WsFuturesViewModel. Summaries, socket
 * state and trades go to LiveData, and summaries and trades are also pushed to MarketAllViewModel.
 * Ask and bid updates are stored per side, and publishBook then combines them into defDepthList
 * and depthSnapshot once both sides are known. Depth and trade handlers run in viewModelScope, so
 * they set LiveData values directly instead of posting them.
 */
package io.garvotix.exchange.trading.ui.futures.viewmodel

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import app.socket.market.MarketSocketHandler
import app.socket.market.ParseBuffer
import app.futures.info.CacheRegistry
import com.neovisionaries.ws.client.WebSocketState
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel
import io.garvotix.exchange.trading.ui.entity.DepthData
import io.garvotix.exchange.trading.ui.entity.Summary
import io.garvotix.exchange.trading.ui.entity.TradesBean
import kotlinx.coroutines.launch
import io.garvotix.exchange.kline.util.DepthType

internal class FuturesSocketListener(
    val viewModel: WsFuturesViewModel, inflater: ParseBuffer
) : MarketSocketHandler(inflater) {

    override fun subscribe(symbol: String) {
        super.subscribe(symbol)
        // The current value is captured before null is posted, so the same pricing object is
        // posted again afterwards.
        viewModel.pricingData.value.let {
            // Re-post the current pricing data so observers refresh after resubscribing
            viewModel.pricingData.postValue(null)
            viewModel.pricingData.postValue(it)
        }
    }

    override fun onSocketState(socketState: WebSocketState) {
        viewModel.socketState.postValue(socketState)
    }


    override fun onSummary(summary: Summary) {
        // Only the daily summary updates the ticker and the last price; summaries for other
        // intervals are ignored.
        if (TextUtils.equals(summary.i, "1d")) {
            viewModel.summary.postValue(summary)
            viewModel.lastPrice.postValue(summary.c)
            MarketAllViewModel.updateSummary(summary)
        }

    }

    override fun onAsks(askList: ArrayList<DepthData>) {
        viewModel.viewModelScope.launch {
            // For internal trading, depth for a symbol that is not in the futures product cache is
            // dropped, and both book LiveData stay unchanged.
            if (isInternalTrading) {
                val symbolsRepository = CacheRegistry.getFuturesProductCache()
                val supportSymbol = symbolsRepository.containsSymbol(symbol)
                if (supportSymbol) {
                    viewModel.askList.value = askList
                    publishBook()
                }
            } else {
                viewModel.askList.value = askList
                publishBook()
            }
        }
    }

    override fun onBids(bidList: ArrayList<DepthData>) {
        viewModel.viewModelScope.launch {
            if (isInternalTrading) {
                val symbolsRepository = CacheRegistry.getFuturesProductCache()
                val supportSymbol = symbolsRepository.containsSymbol(symbol)
                if (supportSymbol) {
                    viewModel.bidList.value = bidList
                    publishBook()
                }
            } else {
                viewModel.bidList.value = bidList
                publishBook()
            }

        }
    }

    /**
     * Publishes both sides together after a side changed: defDepthList while the book shows
     * both sides (DEF), and depthSnapshot once the snapshot has been received.
     */
    private fun publishBook() {
        val asks = viewModel.askList.value
        val bids = viewModel.bidList.value
        // Nothing is published until both sides have arrived, so the first side after a reset only
        // fills its own LiveData.
        if (resubscriber.depthType == DepthType.DEF && asks != null && bids != null) {
            viewModel.defDepthList.value = Pair(asks, bids)
        }
        if (snapshotReceived && asks != null && bids != null) {
            viewModel.depthSnapshot.value = Pair(asks, bids)
        }
    }

    override fun onTrades(bean: TradesBean) {
        viewModel.viewModelScope.launch {
            viewModel.trades.value = bean
            viewModel.lastPrice.value = bean.p
        }
        // Runs right away, outside the coroutine, and requires symbolLiveData to be set, since !!
        // throws on null.
        MarketAllViewModel.updateTrade(viewModel.symbolLiveData.value!!, bean)
    }
}
