package io.garvotix.exchange.market.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.socket.subscriber.SocketListener
import app.websocket.WebSocketManager
import io.garvotix.exchange.trading.ui.entity.Summary
import market.ws.MarketSubscriber
import org.json.JSONObject

/**
 * A view model fed by the market feed of the shared socket: it registers as the socket's
 * fallback subscriber (the one that gets every message besides the screen's own), subscribes to
 * "all-summary" (MarketSubscriber) whenever the socket (re)connects, and hands each all-summary
 * message to onSummaryList as one list.
 */
abstract class BaseWsMarketSocketViewModel(application: Application) : AndroidViewModel(application) {

    private val marketSubscriber = MarketSubscriber()

    private val socketListener = object : SocketListener() {
        override fun subscribe(symbol: String) {
            marketSubscriber.onConnect(symbol)
        }

        override fun onResume() {
            marketSubscriber.onConnect("")
        }

        override fun onConnectedChanged(connected: Boolean) {
            if (connected) {
                marketSubscriber.onConnect("")
            }
        }

        override fun onMessage(json: JSONObject, channel: String, type: String) {
            if (type == "all-summary") {
                val array = json.optJSONArray("data") ?: return
                val summaries = ArrayList<Summary>(array.length())
                for (i in 0 until array.length()) {
                    val item = array.optJSONObject(i) ?: continue
                    val symbol = item.optString("s")
                    if (symbol.isNotEmpty()) {
                        summaries.add(Summary.jsonToSummary(symbol, item))
                    }
                }
                if (summaries.isNotEmpty()) {
                    onSummaryList(summaries)
                }
            }
        }
    }

    init {
        val manager = WebSocketManager.getInstance()
        manager.fallbackSubscriber = socketListener
        // Already connected: subscribe now, later connects come through onConnectedChanged.
        if (manager.socket?.isOpen == true) {
            marketSubscriber.onConnect("")
        }
    }

    /** All summaries of one all-summary message. Called on the socket's reading thread. */
    abstract fun onSummaryList(summaries: ArrayList<Summary>)

    override fun onCleared() {
        val manager = WebSocketManager.getInstance()
        if (manager.fallbackSubscriber === socketListener) {
            manager.fallbackSubscriber = null
        }
        super.onCleared()
    }
}
