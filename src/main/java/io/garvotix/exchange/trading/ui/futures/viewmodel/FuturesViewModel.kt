/*
 * Backs the futures trading screen. It holds the LiveData the UI watches for order, margin, close
 * and TP/SL results, for positions, the selected symbol, the order unit and the limit price, and
 * it sends the matching REST calls through FuturesPositionApi and WalletApi. Most sizing methods
 * read the cached position list in positionResult and the futures product cache, so they return 0
 * or -1 until fetchPositionsDelayed has delivered positions. A symbol change goes through
 * publishSymbol, which restarts the socket subscription before it updates symbolLiveData. Several
 * properties are aliases of other LiveData, so a write under one name is seen under the other.
 */
package io.garvotix.exchange.trading.ui.futures.viewmodel

import app.account2.AccountStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.FuturesPositionApi
import app.api.WalletApi
import app.futures.info.CacheRegistry
import io.garvotix.exchange.utils.CommonHelpers
import app.datastate.DataResult
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel
import io.garvotix.exchange.trading.copytrading.entity.TraderOrderEntity
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.entitytype.MarketTradeType
import io.garvotix.exchange.trading.entitytype.TradingOrderType
import io.garvotix.exchange.trading.entitytype.TradingType
import io.garvotix.exchange.trading.nvwsocket.beta.BaseSocketViewModel
import io.garvotix.exchange.trading.ui.entity.Contracts
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.trading.ui.entity.FuturesPricingData
import io.garvotix.exchange.trading.ui.entity.ItemClickPriceEntity
import io.garvotix.exchange.trading.ui.entity.OrderTPSLConfig
import io.garvotix.exchange.trading.ui.entity.ProductFutures
import io.garvotix.exchange.trading.ui.futures.util.FuturesMode
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.RxSchedulersHelper
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import app.display.JsonBodyUtils
import kotlin.math.abs
import kotlin.math.min
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.network.ApiClientHolder
import okhttp3.RequestBody
import app.socket.subscriber.SocketListener
import org.json.JSONException
import org.json.JSONObject
import app.callback2.ActionConsumer

class FuturesViewModel : WsFuturesViewModel() {

    /**
     * submitOrder writes its response here. adjustPosition does not use this LiveData; it reports
     * through marginResult.
     */
    val adjustResult = MutableLiveData<Any>()

    val orderResult = MutableLiveData<Any>()

    val cancelResult = MutableLiveData<Any>()

    val requestResult = MutableLiveData<Any>()

    /**
     * Receives the response of submitTpslOrder.
     */
    val tpslResult = MutableLiveData<Any>()

    /**
     * Written by adjustPosition, and also exposed as changeMarginResult.
     */
    val marginResult = MutableLiveData<Any>()

    val statusResult = MutableLiveData<Any>()

    val eventResult = MutableLiveData<Any>()

    /** Result of a margin-type change (MarginModeClickHandler). */
    val modeResult = MutableLiveData<Any>()

    /** Result of closing all positions (CloseAllClickListener). */
    val configResult = MutableLiveData<Any>()

    /** Result of switching every isolated position to cross (ChangeMultiTipsClickListener). */
    val pricingResult = MutableLiveData<Any>()

    /**
     * 位置模式 Hedge Mode 或 One-way Mode
     */
    val positionMode = MutableLiveData(FuturesMode.HEDGE)

    /**
     * Decides whether sizes are shown as a base-asset amount or as a USDT value (see tradeUnit and
     * formatMaxOrderSize). It is also read as selectedCurrency.
     */
    val marketTradeType = MutableLiveData(MarketTradeType.AMOUNT)

    val tpslConfig = MutableLiveData(OrderTPSLConfig())

    /**
     * Set only by publishSymbol, and only when the product cache knows the new symbol; otherwise
     * it keeps the previous product.
     */
    val futuresLiveData = MutableLiveData<ProductFutures>()

    /** The unit the depth amounts are shown in (same LiveData as [marketTradeType]). */
    val selectedCurrency: MutableLiveData<MarketTradeType> get() = marketTradeType

    /** Result of the last order placed (same LiveData as [orderResult]). */
    val astOrder: MutableLiveData<Any> get() = orderResult

    /** Result of an isolated-margin change, adjustPosition (same LiveData as [marginResult]). */
    @JvmField
    val changeMarginResult: MutableLiveData<Any> = marginResult

    /** All futures positions of the account (same LiveData as positionResult). */
    @JvmField
    val allPositionResult: MutableLiveData<DataResult<FuturesAllPosition>> = positionResult

    /** The order size last worked out for the form (same LiveData as sizeLiveData). */
    val maxQty: MutableLiveData<*> get() = sizeLiveData

    /** This screen's socket subscriber; null until the first subscribe. */
    val socketClient: SocketListener? get() = socket

    /** The limit price put in the order form (prefilled with the last close on a symbol change). */
    val limitPriceLiveData = MutableLiveData<String?>()

    /** Unit of the order amount: the base asset when ordering by amount, otherwise USDT. */
    fun tradeUnit(): String =
        if (marketTradeType.value == MarketTradeType.AMOUNT) getBaseAsset2() else "USDT"

    /** The price position sizes are worked out against: the mark price (0 when unknown). */
    fun currentTriggerPrice(): Double = DecimalUtil.getSafeDouble(getMarkPrice())

    /** Largest size for [tradingType] at the tapped book price. */
    fun calcMaxQuantity(tradingType: TradingType, entity: ItemClickPriceEntity): Double =
        getMaxOrderSize(tradingType, entity.itemClickPrice)

    /**
     * The position lists' "just this symbol" box (FuturesPositionTabClickListener writes it; the
     * position observers filter by it).
     */
    val justThisSymbol = MutableLiveData(false)

    /**
     * Returns null both before the first position response arrives and when that response carries
     * no data.
     */
    fun getCurrentPosition(): FuturesAllPosition? {
        return if (positionResult.value == null) {
            null
        } else positionResult.value!!.data as FuturesAllPosition?
    }

    /**
     * When logged in, the leverage comes from the account's contract for the current symbol. When
     * logged out, it comes from the product cache. A missing value prints as "--X", and a leverage
     * of 20 prints as "20X".
     */
    fun getLeverageText(): String {
        val leverage: Any? = if (AccountStore.instance.isLoggedIn()) {
            val position = getCurrentPosition()
            if (position == null) {
                null
            } else {
                val contracts = position.getContracts(getCurrentSymbol())
                contracts?.leverage
            }
        } else {
            // 未登录
            CacheRegistry.getFuturesProductCache().getLeverage(getCurrentSymbol())
        }
        return "" + (leverage ?: "--") + "X"
    }

    /**
     * Until a symbol has been published, this falls back to the last futures symbol that
     * BaseSocketViewModel remembers.
     */
    fun getCurrentSymbol(): String {
        return symbolLiveData.value ?: BaseSocketViewModel.getLastSymbol(ExchangeType.FUTURES)
    }

    fun getMaxOrderSize(tradingType: TradingType, price: Double): Double {
        return getMaxOrderSizeForSymbol(getCurrentSymbol(), tradingType, price)
    }

    fun getMaxOrderSizeForSymbol(symbol: String, tradingType: TradingType, price: Double): Double {
        return getMaxOrderSizeWithCommission(false, symbol, price, tradingType)
    }

    /**
     * Asks the position for the largest size on the buy or sell side. If the product reserves
     * commission on that side, it divides the size so that size plus commission still fits: a raw
     * 10.1 with commissionReserveRate 0.01 gives 10.1 / 1.01 = 10. Returns 0 when there are no
     * positions or the symbol's product is not cached.
     */
    fun getMaxOrderSizeWithCommission(needSafePos: Boolean, symbol: String, price: Double, tradingType: TradingType): Double {
        val position = getCurrentPosition() ?: return 0.0
        val futures = CacheRegistry.getFuturesProductCache().getProduct(symbol)
        if (getCurrentPosition() == null || futures == null) {
            return 0.0
        }
        var size: Double
        // Every trading type is reduced to plain BUY or SELL by its isBuy flag before the position
        // is asked.
        size = if (tradingType.isBuy) {
            position.getMaxOrderSize(needSafePos, symbol, price, TradingType.BUY)
        } else {
            position.getMaxOrderSize(needSafePos, symbol, price, TradingType.SELL)
        }
        if ((tradingType.isBuy && futures.isNeedCommission(true))
                || !tradingType.isBuy && futures.isNeedCommission(false)
        ) {
            val commissionRate = DecimalUtil.getSafeDouble(futures.commissionReserveRate)
            size /= (1 + commissionRate)
        }
        return size
    }

    /**
     * 获取最新成交价格
     */
    fun getLastPrice(): String {
        // Tries the live lastPrice first, then the pricing data for symbolLiveData's symbol, then
        // the market ticker's close, and finally "0", so the result is never null.
        var lastPrice = lastPrice.value ?: let {
            val data = pricingData.value as? FuturesPricingData
            data?.getFuturesPricing(symbolLiveData.value)?.lastPrice
        }
        lastPrice = lastPrice ?: let {
            val tickerData = MarketAllViewModel.getEntity(symbolLiveData.value)
            tickerData?.c ?: "0"
        }
        return lastPrice
    }

    /**
     * Uses the mark price from the pricing data when present; otherwise it uses getLastPrice, so
     * it can end up as "0".
     */
    fun getMarkPrice(): String {
        val symbol = getCurrentSymbol()
        return (pricingData.value as? FuturesPricingData)?.getFuturesPricing(symbol)?.markPrice
                ?: getLastPrice()
    }

    /**
     * For the symbol on screen, the best book price on the order's side is used. For any other
     * symbol, the price is the market ticker close of "<symbol>/USDT", or failing that the mark
     * price of the account's contract.
     */
    fun getExecutionPrice(tradingType: TradingType, symbol: String): Double {
        return if (symbol == getCurrentSymbol()) {
            //当前合约买卖一价格
            getBestPrice(tradingType.isBuy)
        } else {
            //合约广场列表价格
            var marketSymbol = MarketAllViewModel.getEntity("$symbol/USDT")?.c
            marketSymbol = marketSymbol ?: getCurrentPosition()?.getContracts(symbol)?.markPrice
            marketSymbol?.toDouble()!!
        }
    }
    
    /**
     * Only an order against the held position can close it: a sell while the position is positive,
     * or a buy while it is negative. The closable size is the smaller of |position| and the max
     * order size, returned as an amount or multiplied by price. Example by value: position -3,
     * buy, max size 5, price 100 gives min(3, 5) * 100 = 300.
     */
    fun getClosableAmount(marketTradeType: MarketTradeType?,
                          tradingType: TradingType, price: Double, amount: Double): Double {
        
        val position = getCurrentPosition()
        // Without positions the size is "0", and so is the result for a symbol with no position.
        val size = position?.getPosition(getCurrentSymbol()) ?: "0"
        val currPosSize = size.toDouble()
        var closeAmount = DEFAULT_VALUE.toDouble()

        if (currPosSize > 0.0 && !tradingType.isBuy  //如果当前持有多仓，且方向反向，
            || currPosSize < 0.0 && tradingType.isBuy
        ) {   //如果当前持有空仓，且方向反向，

            //计算当前可平仓位大小(正数，平多仓)
            val posOrderSize = getMaxOrderSizeWithCommission(false, getCurrentSymbol(), amount, tradingType)

            //平仓数量
            closeAmount = min(abs(currPosSize), posOrderSize)
        }

        //按量平仓
        var sellAmount = DEFAULT_VALUE.toDouble()
        if (marketTradeType == MarketTradeType.AMOUNT) {
            sellAmount = (closeAmount)
        } else {
            //按额平仓     总共可平额度 = 成交量 * 现价
            val totalSellValue: Double = closeAmount * price
            sellAmount = (totalSellValue)
        }
        return sellAmount
    }
    
    /**
     * TRADE_MARGIN is computed first as a USDT value and then divided by leverage with 2 digits.
     * Example: max size 2 at price 100 gives 200 USDT, and with leverage 10 margin mode shows
     * 20.00 USDT. getLeverage returns -1 without positions, which makes the result negative, and a
     * zero leverage gives Infinity or NaN; all of these show as "--" plus the unit.
     */
    fun formatMaxOrderSize(marketTradeType: MarketTradeType, tradingType: TradingType, price: Double, digits: Int): String {
        var digits = digits
        val sizeTradeType = if (marketTradeType == MarketTradeType.TRADE_MARGIN) {
            MarketTradeType.TRADE_VOLUME
        } else {
            marketTradeType
        }
        var maxOrderSize: Double
        maxOrderSize = if (sizeTradeType == MarketTradeType.AMOUNT) {
            getMaxOrderSizeForSymbol(getCurrentSymbol(), tradingType, price)
        } else {
            getMaxOrderSizeForSymbol(getCurrentSymbol(), tradingType, price) * price
        }
        // 100% / 100 可以下多少保证金
        if (marketTradeType == MarketTradeType.TRADE_MARGIN) {
            maxOrderSize = maxOrderSize / getLeverage()
            digits = 2 // 保留两位
        }
        return if (maxOrderSize < 0 || maxOrderSize.isNaN() || maxOrderSize.isInfinite()) {
            "--" + if (marketTradeType == MarketTradeType.AMOUNT) getBaseAsset2() else "USDT"
        } else {
            DecimalUtil.formatMarginValue(maxOrderSize, digits,
                    if (marketTradeType == MarketTradeType.AMOUNT) getBaseAsset2() else "USDT")
        }
    }

    /**
     * Sets marginResult to a new DataResult before sending, and the observer then writes the
     * response into it. The local name adjustResult shadows the property of the same name, so the
     * adjustResult LiveData itself is not touched.
     */
    fun adjustPosition(symbol: String, amount: String, positionMode: String?) {
        val adjustResult = marginResult
        adjustResult.value = DataResult<Any>()
        val params: MutableMap<String, String?> = LinkedHashMap()
        params["symbol"] = symbol
        params["amount"] = amount
        params["positionMode"] = positionMode
        val service = ApiClientHolder.createService(
                FuturesPositionApi::class.java)
        service.adjustIsolatedMargin(AccountStore.getAccountGroupId(),
                JsonBodyUtils.createJson(params)).compose(RxSchedulersHelper.io_main()).subscribe(createObserver<Any>(adjustResult))
    }

    /**
     * Requests pricing data for all contracts, then positions with a 100 ms delay on their
     * response, then the BTC-PERP position mode. The last two requests are skipped when logged
     * out.
     */
    fun refreshAccountData() {
        val service = ApiClientHolder.createService(
                FuturesPositionApi::class.java)
        service.getPricingData(true).compose(RxSchedulersHelper.ObsResultWithMain()).subscribe(
                FuturesCallback(this, 2))
        fetchPositionsDelayed(100)
        refreshBtcPerp()
    }

    /** Pull-to-refresh: the pricing of every futures contract, then the positions. */
    fun getAllFuturesTickers() {
        refreshAccountData()
    }

    //获取btc 合约位置模式
    fun refreshBtcPerp() {

        // The mode is read from BTC-PERP whatever symbol is selected, matching setPositionMode,
        // which writes it there.
        if (!AccountStore.instance.isLoggedIn()) {
            return
        }
        val service = ApiClientHolder.createService(
                FuturesPositionApi::class.java)
        service.getPositionMode(AccountStore.getAccountGroupId(), "BTC-PERP")
                .compose(RxSchedulersHelper.ObsResultWithMain())
                .subscribe(FuturesCallback(this, 0))
    }

    /**
     * Only the first load, when positionResult is still empty, posts a loading state; later
     * refreshes keep the current value until the response replaces it. The delay sits after the
     * request in the chain, so it holds back delivery of the response, not the sending of the
     * request.
     */
    fun fetchPositionsDelayed(delay: Long) {
        if (!AccountStore.instance.isLoggedIn()) {
            return
        }
        if (positionResult.value == null) {
            CommonHelpers.postLoading(positionResult)
        }
        ApiClientHolder.createService(WalletApi::class.java).getFuturesPositions(AccountStore.getAccountGroupId()).compose(RxSchedulersHelper.ObsResultWithMain())
                .delay(delay, TimeUnit.MILLISECONDS).doOnNext(ActionConsumer(17))
                .subscribe(FuturesCallback(this@FuturesViewModel, 1))
    }

    /**
     * The mode value model.v is always sent for BTC-PERP, whichever symbol is on screen.
     */
    fun setPositionMode(model: FuturesMode) {
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["positionMode"] = model.v
        params["symbol"] = "BTC-PERP"
        ApiClientHolder.createService(FuturesPositionApi::class.java)
                .setPositionMode(AccountStore.getAccountGroupId(), JsonBodyUtils.createJson(params))
                .compose(RxSchedulersHelper.ObsResultWithMain())
                .subscribe(FuturesCallback(this, 3))
    }

    /**
     * 平仓: closes the copy-trading order's position (its symbol and side).
     */
    fun closePosition(order: TraderOrderEntity) {
        // The entity is turned into a Contracts object, so the side mapping below applies to it as
        // well.
        closePosition(order.toContracts())
    }

    /**
     * 平仓: closes every position of the contract's symbol on the contract's side.
     */
    fun closePosition(contracts: Contracts) {
        val params = LinkedHashMap<String, Any>()
        params["symbol"] = contracts.symbol
        // Same side mapping as the close-all dialog: LONG closes as buy, any other side as sell.
        params["side"] = if (contracts.side.equals("LONG", ignoreCase = true)) "buy" else "sell"
        requestClosePosition(params)
    }

    /**
     * 平仓 by asset: "BTC" and "BTC-PERP" both close BTC-PERP. agencyId is sent only when given;
     * page names the screen asking and is not sent.
     */
    fun closePosition(asset: String?, agencyId: String?, page: String?) {
        if (asset.isNullOrEmpty()) {
            return
        }
        val params = LinkedHashMap<String, Any>()
        params["symbol"] = if (asset.endsWith("PERP")) asset else "$asset-PERP"
        if (!agencyId.isNullOrEmpty()) {
            params["agencyId"] = agencyId
        }
        requestClosePosition(params)
    }

    // The response goes to configResult, as for close-all; positions are fetched again afterwards.
    private fun requestClosePosition(params: LinkedHashMap<String, Any>) {
        if (!AccountStore.instance.isLoggedIn()) {
            return
        }
        // The refetch runs in doOnNext, before configResult's observer sees the response, and its
        // own response arrives 300 ms later.
        ApiClientHolder.createService(FuturesPositionApi::class.java)
                .closeAllPositions(AccountStore.getAccountGroupId(), JsonBodyUtils.createJson(params))
                .compose(RxSchedulersHelper.io_main())
                .doOnNext { fetchPositionsDelayed(300) }
                .subscribe(createObserver<Any>(configResult))
    }

    /**
     * 提交订单
     */
    fun submitOrder(body: RequestBody?) {
        // The result goes to adjustResult, the LiveData that adjustPosition leaves alone.
        val objectResultLiveData = adjustResult
        val futuresPositionApi: FuturesPositionApi = ApiClientHolder.createService(FuturesPositionApi::class.java)
        futuresPositionApi.placeFuturesOrder(AccountStore.getAccountGroupId(), body)
                .compose(RxSchedulersHelper.io_main()).compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(createObserver<Any>(objectResultLiveData))
    }


    fun submitTpslOrder(symbol: String?, stopLossTrigger: String?, takeProfitTrigger: String?, stopLossAction: String?,
                        stopLossPrice: String?, takeProfitAction: String?, takeProfitPrice: String?,
                        takeProfitLimitPx: String?, positionMode: String?, posStopMode: String?, partialQty: String?,
                        partialID: String?, positionId: String?) {
        // org.json's put with a null value removes the key, so null arguments, and stopLimitPx
        // always, are left out of the request body. The "time" field is the current epoch time in
        // milliseconds.
        val parms = JSONObject()
        try {
            parms.put("symbol", symbol)
            parms.put("time", System.currentTimeMillis())
            parms.put("stopLossTrigger", stopLossTrigger)
            parms.put("stopLossAction", stopLossAction)
            parms.put("stopLossPrice", stopLossPrice)
            parms.put("takeProfitAction", takeProfitAction)
            parms.put("takeProfitPrice", takeProfitPrice)
            parms.put("takeProfitTrigger", takeProfitTrigger)
            parms.put("takeProfitLimitPx", takeProfitLimitPx)
            parms.put("stopLimitPx", null)
            parms.put("positionMode", positionMode)
            parms.put("positionId", positionId)
            parms.put("posStopMode", posStopMode)
            parms.put("partialQty", partialQty)
            parms.put("partialID", partialID)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val service = ApiClientHolder.createService(
                FuturesPositionApi::class.java)
        service.placePositionExitOrder(AccountStore.getAccountGroupId(),
                JsonBodyUtils.getJsonRequestBody(parms.toString())).compose(RxSchedulersHelper.io_main()).subscribe(createObserver<Any>(tpslResult))
    }

    /** Same as [publishSymbol]. */
    fun switchSymbol(symbol: String) = publishSymbol(symbol)

    /** Same as [publishSymbol] (a position's symbol was tapped). */
    fun setSelectedSymbol(symbol: String) = publishSymbol(symbol)

    /** Page of the position lists being shown (0 is the first). */
    val selectedPosition = MutableLiveData(0)

    /** Shows page [index] of the position lists and loads the positions again. */
    fun setSelectedPosition(index: Int) {
        // Setting the page triggers an immediate position reload, with no delay on the response.
        selectedPosition.value = index
        fetchPositionsDelayed(0)
    }

    /**
     * Returns without action when the symbol is already current. The check runs before the
     * coroutine, so two quick calls for the same new symbol can both go through.
     */
    fun publishSymbol(symbol: String) {
        if (this.symbolLiveData.value == symbol) {
            return
        }
        // Runs in viewModelScope, so it is cancelled if the ViewModel is cleared during the 10 ms
        // wait. Until symbolLiveData is set, getCurrentSymbol still returns the old symbol.
        viewModelScope.launch {
            stopSocket()
            subscribe2(symbol, false)
            delay(10) //延迟10ms
            this@FuturesViewModel.symbolLiveData.value = symbol
            val product = CacheRegistry.getFuturesProductCache().getProduct(symbol)
            if (product != null) {
                futuresLiveData.value = product
            }
            // Clearing lastPrice makes getLastPrice fall back to the pricing data or the ticker
            // until a new price is posted.
            lastPrice.value = null
        }
    }

    override fun onReset() {
    }

    /**
     * Returns a size, not a price: each ratio step is a quarter of the max buy size at [price].
     * For example, ratio 2 with a max of 8 gives 4.
     */
    override fun calculateLimitPrice(price: Double, ratio: Int): Double {
        val maxOrderSize = getMaxOrderSize(TradingType.BUY, price)
        return maxOrderSize * 0.25 * ratio
    }

    /**
     * Sizes the sell side at the current mark price; tradingOrderType is not read.
     */
    override fun calculateSellPrice(tradingOrderType: TradingOrderType, ratio: Int): Double {
        val maxOrderSize = getMaxOrderSize(TradingType.SELL, DecimalUtil.getSafeDouble(getMarkPrice()))
        return maxOrderSize * 0.25 * ratio
    }

    fun getFullAmount(tradingOrderType: TradingOrderType, price: Double, ratio: Int): Double {
        // 4 * 0.25 is 1, so this is the whole max size for the selected trading type; ratio is not
        // read. tradingTypeLiveData must already hold a value.
        return 4 * 0.25 * getMaxOrderSize(tradingTypeLiveData.value!!, price)
    }

    /**
     * Same quarter steps as calculateLimitPrice, on the buy side at [price].
     */
    override fun calculateMarketPrice(tradingOrderType: TradingOrderType, price: Double, ratio: Int): Double {
        return getMaxOrderSize(TradingType.BUY, price) * 0.25 * ratio
    }

    fun getLeverage(): Double {
        // Returns -1 without positions, a value that formatMaxOrderSize turns into "--".
        val position = getCurrentPosition() ?: return -1.0
        val contracts = position.getContracts(getCurrentSymbol())
        return DecimalUtil.getSafeDouble(contracts?.leverage)
    }

    /** Re-reads the positions 100 ms from now (callers use the instance form). */
    fun refreshPositions() {
        // Delegates to the companion form, which delays the position response by 100 ms.
        refreshPositions(this)
    }

    companion object {

        /**
         * Starting value for the closable and sell amounts in getClosableAmount, used when nothing
         * can be closed.
         */
        const val DEFAULT_VALUE = 0

        fun refreshPositions(viewModel: FuturesViewModel) {
            viewModel.fetchPositionsDelayed(100)
        }

        /**
         * Extra margin a new order needs after the part the current position and open orders can
         * absorb. Example: no open orders, a long position (direction 1) with
         * contractPositionNotional 1000, a sell at price 100 gives max(0, -1 * (0 - 2000) / 100) =
         * 20 free. Selling 25 at leverage 10 needs (25 - 20) * 100 / 10 = 50. Returns -1 when
         * contracts is null.
         */
        fun calcRequiredMargin(contracts: Contracts?, oprice: Double, amount: Double, tradingType: TradingType): Double {
            if (contracts == null) {
                return -1.0
            }
            val price = oprice
            val position = contracts!!.position
            val positionAmount = DecimalUtil.getSafeDouble(position)
            val positionDir = if (positionAmount < 0.0) -1 else if (positionAmount > 0.0) 1 else 0
            val tradeDir = if (tradingType.isBuy) 1 else -1
            // Despite its name, this value is the sell open-order notional minus the buy one.
            val buyOpenOrderAmount = DecimalUtil.getSafeDouble(contracts!!.sellOpenOrderNotional) - DecimalUtil.getSafeDouble(contracts!!.buyOpenOrderNotional)
            val crossMaxTradeValue = Math.max(0.0, tradeDir * (buyOpenOrderAmount - positionDir * 2 * contracts!!.contractPositionNotional) / price)
            // The leverage string is parsed as an integer before dividing.
            return if (amount <= crossMaxTradeValue) 0.0 else (amount - crossMaxTradeValue) * price / Integer.parseInt(contracts!!.leverage)
        }
    }
}
