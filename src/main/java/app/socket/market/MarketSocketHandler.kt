/*
 * Routes socket messages for market and futures channels after the parent DepthSubscriber has
 * handled them. Each channel's JSON becomes an update on the futures view model's LiveData, on
 * shared market entities or on an open-order callback. Trades go to the abstract onTrades, which
 * subclasses implement. Every futures branch casts this to FuturesSocketListener, so a subclass
 * that receives those channels must implement that interface or the cast throws. subscribe also
 * records whether the symbol's cached product has status InternalTrading.
 */
package app.socket.market

import android.text.TextUtils
import app.chart.KLineHelper
import app.datastate.DataResult
import app.display.GsonUtils
import app.futures.info.CacheRegistry
import app.socket.subscribe.SocketHandler
import app.socket.subscribe.SubscribingSocketHandler
import app.socket.subscriber.DepthSubscriber
import io.garvotix.exchange.kline.entity.OrderNewSocket
import io.garvotix.exchange.market.entity.MarketDataUIEntity
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.trading.ui.entity.FuturesPricingData
import io.garvotix.exchange.trading.ui.entity.TradesBean
import io.garvotix.exchange.trading.ui.entity.TrailingStopPrice
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesPositionUtil
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesSocketListener
import io.garvotix.exchange.trading.ui.order.openorder.OpenOrderCallback
import io.garvotix.library.entity.KLineEntity
import org.json.JSONException
import org.json.JSONObject

abstract class MarketSocketHandler(
    parent: SubscribingSocketHandler,
) : DepthSubscriber(parent) {

    /**
     * Set by subscribe from the cached product, and false when that product is not in the cache.
     */
    var isInternalTrading = false

    /** The handler that sends this subscriber's channel requests. */
    val handler: SocketHandler get() = dataSource

    override fun subscribe(symbolId: String) {
        // The parent subscribe runs first, then isInternalTrading is refreshed for the new symbol.
        super.subscribe(symbolId)
        val product = CacheRegistry.getFuturesProductCache().getProduct(symbolId)
        isInternalTrading =
            if (product != null) product.status.equals("InternalTrading") else false
    }

    @Throws(JSONException::class)
    final override fun onMessage(
        json: JSONObject,
        response: String,
        channel: String,
    ) {
        // The parent handles every message before the channel checks below.
        super.onMessage(json, response, channel)
        if (TextUtils.equals(channel, "futures-order")) {
            val ac = json.optString("ac")
            // Order messages are forwarded only when they carry a non-empty ac field, and the
            // whole raw response is parsed into OrderNewSocket.
            if (!TextUtils.isEmpty(ac)) {
                val socketResult: OrderNewSocket? =
                    GsonUtils.fromJson(response, OrderNewSocket::class.java) as OrderNewSocket?
                socketResult?.let {
                    (this as FuturesSocketListener).viewModel.notifyOrderUpdate(it)
                }
            }
        } else if (TextUtils.equals(channel, "trades")) {
            val symbol = json.optString("symbol")
            // Trades for symbols this subscriber is not subscribed to are dropped, and so is any
            // message the parser returns null for.
            if (!isSubscribed(symbol)) return
            val entity: TradesBean = TradesMessageParser.parse(json)
                ?: return
            onTrades(entity)
        } else if (TextUtils.equals(channel, "futures-pricing-data")) {
            val pricingData = FuturesPricingData.parseJsonData(json)

            val viewModel = (this as FuturesSocketListener).viewModel
            viewModel.pricingData.postValue(pricingData)
            // Until the positions are loaded (or while logged out) there are none to reprice.
            val allPosition: FuturesAllPosition? = viewModel.positionResult.value?.data
            if (allPosition != null) {
                // After applyPricing, the same position object is posted again in a new DataResult
                // so that observers receive it.
                FuturesPositionUtil.applyPricing(allPosition, pricingData)
                viewModel.positionResult.postValue(DataResult(allPosition))
            }
            // Each contract's last price is copied into field c of the shared market entity for
            // its symbol, and symbols without an entity are skipped.
            for (pricingContractData in pricingData.contracts) {
                val symbol = pricingContractData.symbol
                val marketEntity: MarketDataUIEntity =
                    MarketAllViewModel.getEntity(symbol) ?: continue
                marketEntity.c = pricingContractData.lastPrice
            }
        } else if (TextUtils.equals(channel, "futures-account-update")) {
            val viewModel = (this as FuturesSocketListener).viewModel
            val value = viewModel.positionResult.value
            val allPosition: FuturesAllPosition? = if (value?.data != null) value.data else null
            // The position is posted again only when applyPositionJson returns true, so a false
            // result leaves observers without an update.
            if (allPosition != null && FuturesPositionUtil.applyPositionJson(
                    allPosition,
                    json
                )
            ) {
                val result = DataResult(allPosition)
                viewModel.positionResult.postValue(result)
            }
        } else if (TextUtils.equals(channel, "trailing-stop-price")) {
            val tsp: TrailingStopPrice = TrailingStopPrice.jsonParse(json)
            val callback = (this as FuturesSocketListener).viewModel.callback
            // The callback is optional, and when set it is cast to OpenOrderCallback, which throws
            // ClassCastException for any other type.
            if (callback != null) {
                (callback as OpenOrderCallback).afterTrailingStopPriceSet(tsp)
            }
        } else if (channel == "barhist") {
            json.toString()
            val ja = json.optJSONArray("data")
            // A missing or empty data array ends handling without posting anything.
            if (ja == null || ja.length() < 1) return
            val jb: Int = ja.length()
            val klineEntities: ArrayList<KLineEntity> = ArrayList()
            for (index in 0..<jb) {
                val `object` = ja.optJSONObject(index)
                val entity = KLineEntity()
                // Price and volume arrive as strings, and toFloat throws NumberFormatException
                // when a field is missing or not numeric.
                entity.c = `object`.optString("c").toFloat()
                entity.h = `object`.optString("h").toFloat()
                entity.i = `object`.optString("i", "")
                entity.l = `object`.optString("l").toFloat()
                entity.o = `object`.optString("o").toFloat()
                entity.v = `object`.optString("v").toFloat()
                // optLong returns 0 when ts is absent.
                entity.ts = `object`.optLong("ts")
                klineEntities.add(entity)
            }

            val live = (this as FuturesSocketListener).viewModel.accountUpdate
            // The candles pass through KLineHelper.alignShadows and are then posted as one list to
            // the view model's accountUpdate LiveData.
            KLineHelper.alignShadows(klineEntities)
            live.postValue(DataResult(klineEntities))
        }
    }


    /**
     * Called with each parsed trade for a symbol this subscriber is subscribed to.
     */
    abstract fun onTrades(entity: TradesBean)
}
