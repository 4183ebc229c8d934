package socket

import app.socket.market.MarketSocketHandler
import app.socket.market.ParseBuffer

/** The futures screen's socket subscriber (its channel [MarketSocketHandler.handler] and symbol). */
typealias FuturesSocketClient = MarketSocketHandler

/** The futures screen's channel handler; it also streams the chart's bars. */
typealias FuturesSocketHandler = ParseBuffer
