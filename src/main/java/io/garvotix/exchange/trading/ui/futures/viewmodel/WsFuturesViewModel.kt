package io.garvotix.exchange.trading.ui.futures.viewmodel

import androidx.lifecycle.MutableLiveData
import app.datastate.DataResult
import app.socket.market.MarketSocketHandler
import app.socket.market.ParseBuffer
import app.socket.subscriber.SocketListener
import com.neovisionaries.ws.client.WebSocketState
import io.garvotix.exchange.trading.base.viewmodel.BaseTradingViewModel
import io.garvotix.exchange.trading.ui.entity.DepthData
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.trading.ui.entity.FuturesPricingData
import io.garvotix.exchange.trading.ui.entity.Summary
import io.garvotix.exchange.trading.ui.entity.TradesBean

abstract class WsFuturesViewModel : BaseTradingViewModel() {

    val trades = MutableLiveData<TradesBean>()

    val socketState = MutableLiveData<WebSocketState?>()

    val summary = MutableLiveData<Summary>()

    val askList = MutableLiveData<List<DepthData>?>()

    val bidList = MutableLiveData<List<DepthData>?>()

    val lastPrice = MutableLiveData<String?>()

    /**
     * Both sides of the book (asks, bids) after each depth update while the depth type is DEF,
     * which shows both sides together.
     */
    val defDepthList = MutableLiveData<Pair<List<DepthData>?, List<DepthData>?>?>()

    /**
     * The whole book (asks, bids) once the depth snapshot for the symbol has arrived; null
     * until then and after the book is reset.
     */
    val depthSnapshot = MutableLiveData<Pair<List<DepthData>, List<DepthData>>?>()

    /** The 24h ticker of the symbol (the daily summary). */
    val ticker24h: MutableLiveData<Summary> get() = summary

    /** Funding rates and mark prices (the futures-pricing-data feed). */
    val fundingRateData: MutableLiveData<FuturesPricingData?> get() = pricingData

    val pricingData = MutableLiveData<FuturesPricingData?>()

    val positionResult = MutableLiveData<DataResult<FuturesAllPosition>>()

    val accountUpdate = MutableLiveData<Any?>()

    val positionUpdate = MutableLiveData<Any?>()

    override fun createSocket(): SocketListener =
        FuturesSocketListener(this, ParseBuffer())

    val isSubscribed = MutableLiveData(false)

    /**
     * Duplicate subscribes are allowed only when the socket is a MarketSocketHandler whose local
     * order book is missing asks or bids. With no socket, or a socket of another type, this
     * returns false.
     */
    override fun allowsDuplicateSubscribe(): Boolean {
        socket?.let {
            if (it is MarketSocketHandler) {
                // If both sides of the book already hold entries, resubscribing is refused.
                return !it.resubscriber.run {
                    askList.isNotEmpty() && bidList.isNotEmpty()
                }
            }
        }
        return false
    }
}
