/*
 * Collects the fields of one futures order, checks them against the cached product limits and the
 * current prices, and turns them into a request map and a JSON body. Callers fill the public
 * properties, or use the chained with… setters, then call validate(). Only when validate() returns
 * true should they call getReqMap() or buildRequestBody(). validate() shows a toast for the first
 * problem it finds and also sets tpSlValid. getReqMap() reads tpSlValid to decide whether
 * take-profit and stop-loss keys are sent, so skipping validate() drops them. When it adds those
 * keys, getReqMap() also writes execInst.
 */
package app.trading.calc

import android.content.Context
import app.display.JsonBodyUtils
import app.futures.info.CacheRegistry
import toast.ToastUtil
import io.garvotix.exchange.trading.entitytype.ConditionalOrderStopPriceType
import io.garvotix.exchange.trading.entitytype.StopPriceType
import io.garvotix.exchange.trading.entitytype.TimeInForce
import io.garvotix.exchange.trading.entitytype.TradingOrderType
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.EncryptionUtil
import io.fubit.exchange.R
import okhttp3.RequestBody
import java.math.BigDecimal

/**
 * 合约下单参数构建器
 * 封装合约限价/市价/条件单的参数组装和校验逻辑
 */
class FuturesOrderBuilder(
    private val context: Context,
    private val symbol: String
) {
    /**
     * Compared with "buy" in validate() and getReqMap(), and any other value takes the sell
     * branches. It must be set before either method runs, or lateinit access throws.
     */
    lateinit var side: String
    var positionMode: String? = null
    /**
     * Read on every path of validate() and getReqMap(), so it must be assigned before either is
     * called.
     */
    lateinit var tradingOrderType: TradingOrderType
    var stopPriceType: StopPriceType? = null
    /**
     * Limit price. It is also the reference price for take-profit and stop-loss checks on
     * non-market orders, and the divisor for the quantity in amountInputMode.
     */
    var inputOrderPrice: Double = 0.0
    /**
     * Sent as orderQty. On limit orders in amountInputMode it is a quote amount that getReqMap()
     * divides by the price.
     */
    var amountOrVolume: Double = 0.0
    /**
     * Order value in quote terms. validate() only checks it when it is positive and amountOrVolume
     * is not.
     */
    var volume: Double = 0.0
    var reduceOnly: Boolean = false
    var takeProfitPrice: Double = 0.0
    var stopLossPrice: Double = 0.0
    var markPrice: Double = 0.0
    var openTakeProfitLimitPrice: Double = 0.0
    var openStopLimitPrice: Double = 0.0
    var stopPrice: Double = 0.0
    var lastPrice: Double = 0.0
    /**
     * When true on a limit order, the tick and lot checks are skipped, and orderQty becomes
     * amountOrVolume / inputOrderPrice.
     */
    var amountInputMode: Boolean = false
    var tpSlEnabled: Boolean = false
    /**
     * Output of validate(). It is true only when tpSlEnabled is set and at least one positive
     * take-profit or stop-loss price passed its direction check.
     */
    var tpSlValid: Boolean = false
    /**
     * Sent as given. getReqMap() overwrites it with "OpenStopMkt" whenever it adds take-profit or
     * stop-loss keys.
     */
    var execInst: String? = null
    /**
     * Trailing distance as text. getReqMap() requires it, through checkNotNull, for TRAILING_STOP
     * orders.
     */
    var trailingValue: String? = null
    var timeInForce: TimeInForce = TimeInForce.GTC
    var takeProfitTriggerType: ConditionalOrderStopPriceType = ConditionalOrderStopPriceType.MARK_PRICE
    var stopLossTriggerType: ConditionalOrderStopPriceType = ConditionalOrderStopPriceType.MARK_PRICE
    /**
     * Which price a conditional order's trigger is compared against. It also selects last or mark
     * price as the reference when the conditional orderType is named.
     */
    var conditionalOrderStopPriceType: ConditionalOrderStopPriceType = ConditionalOrderStopPriceType.LAST_PRICE
    var positionId: String? = null

    /** Order price; same as [inputOrderPrice]. */
    var orderPrice: Double
        get() = inputOrderPrice
        set(value) { inputOrderPrice = value }

    /** Order quantity; same as [amountOrVolume]. */
    var amount: Double
        get() = amountOrVolume
        set(value) { amountOrVolume = value }

    // Chained setters for the close-position form; each sets the property of the same name.
    @JvmName("withLastPrice") fun setLastPrice(value: Double) = apply { lastPrice = value }
    @JvmName("withMarkPrice") fun setMarkPrice(value: Double) = apply { markPrice = value }
    @JvmName("withOrderPrice") fun setOrderPrice(value: Double) = apply { orderPrice = value }
    @JvmName("withAmount") fun setAmount(value: Double) = apply { amount = value }
    @JvmName("withTradingOrderType") fun setTradingOrderType(value: TradingOrderType) = apply { tradingOrderType = value }
    @JvmName("withReduceOnly") fun setIsReduceOnly(value: Boolean) = apply { reduceOnly = value }
    @JvmName("withSide") fun setSide(value: String) = apply { side = value }
    @JvmName("withPositionMode") fun setPositionMode(value: String?) = apply { positionMode = value }
    @JvmName("withPositionId") fun setPositionId(value: String?) = apply { positionId = value }

    /**
     * Decimal places used when formatting quantities and notional amounts. It is fixed at
     * construction from the cached product, or is 4 if the symbol is not in the cache.
     */
    val qtyScale: Int

    init {
        val futuresProduct = CacheRegistry.getFuturesProductCache()
            .getProduct(symbol)
        qtyScale = futuresProduct?.qtyScale ?: 4
    }

    /**
     * 校验订单基本参数（最小/最大委买委卖额、价格、数量）
     *
     * @return true 校验通过
     */
    fun validate(): Boolean {
        // Looked up once per call. When it is null, the volume-notional check, the tick/lot check
        // and the final notional check are all skipped.
        val futuresInfo = CacheRegistry.getFuturesProductCache().getProduct(symbol)

        // 最小/最大委买委卖额校验
        if (volume > 0 && amountOrVolume <= 0 && futuresInfo != null) {
            val maxMinQty = futuresInfo.maxMinQty
            val currentVolume = volume
            val maxVol = DecimalUtil.getSafeDouble(maxMinQty.maxNotional)
            val minVol = DecimalUtil.getSafeDouble(maxMinQty.minNotional)
            // Conditional orders are priced at their trigger price and others at the input price.
            // Either falls back to lastPrice when it is zero or negative, as for market orders.
            val price = if (tradingOrderType == TradingOrderType.CONDITIONAL_ORDER_TYPE) {
                stopPrice.takeUnless { it <= 0 } ?: lastPrice
            } else {
                inputOrderPrice.takeUnless { it <= 0 } ?: lastPrice
            }
            val minLimitVolume = minVol * price
            if (currentVolume < minLimitVolume) {
                ToastUtil.show(
                    String.format(
                        context.resources.getString(R.string.futures_trading_min_volume_tips),
                        maxMinQty.minNotional + maxMinQty.baseAsset,
                        DecimalUtil.beautifulDouble(minLimitVolume, qtyScale) + maxMinQty.quoteAsset
                    )
                )
                return false
            } else if (currentVolume > maxVol * price) {
                ToastUtil.show(
                    String.format(
                        context.resources.getString(R.string.futures_trading_max_volume_tips),
                        maxMinQty.maxNotional + maxMinQty.baseAsset,
                        DecimalUtil.beautifulDouble(maxVol * price, qtyScale) + maxMinQty.quoteAsset
                    )
                )
                return false
            }
        }

        // 价格/数量/触发价为空校验
        var isPriceValida = true
        val tradingType = tradingOrderType
        val price = inputOrderPrice
        val amt = amountOrVolume
        val stop = stopPrice

        if (amt <= 0) {
            ToastUtil.show(context.resources.getString(R.string.app_trade_cant_null_amount))
            isPriceValida = false
        } else if ((tradingType.isLimit || stopPriceType === StopPriceType.LIMIT_STOP_PRICE) && price <= 0) {
            ToastUtil.show(context.resources.getString(R.string.app_trade_cant_null_price))
            isPriceValida = false
        } else if (tradingType === TradingOrderType.CONDITIONAL_ORDER_TYPE && stop <= 0) {
            ToastUtil.show(context.resources.getString(R.string.app_trade_trigger_not_null))
            isPriceValida = false
        }

        if (!isPriceValida) return false

        // 追踪委托单校验
        if (tradingOrderType === TradingOrderType.TRAILING_STOP) {
            var currentPrice = lastPrice
            if (currentPrice <= 0) {
                currentPrice = markPrice
            }
            // The trailing distance must lie between 0.1% of the current price and the price
            // itself, inclusive; at a price of 20000 that is 20 to 20000. The current price is
            // lastPrice, or markPrice when lastPrice is zero or less.
            val minTrailingValue = currentPrice * 0.001
            val trailingValue = DecimalUtil.getSafeDouble(trailingValue)

            if (trailingValue < minTrailingValue || trailingValue > currentPrice) {
                ToastUtil.show(R.string.futures_trail_value_error)
                return false
            }
        }

        // 止盈止损价格校验
        if (tradingOrderType.isMarketOrLimit && tpSlEnabled) {
            // Reset first, so a true value left from an earlier call cannot reach getReqMap() when
            // neither price is set.
            tpSlValid = false
            // The reference price for market orders is lastPrice, or markPrice when lastPrice is
            // not positive. For other orders it is the entered limit price.
            val currentPrice = if (tradingOrderType == TradingOrderType.MARKET) {
                lastPrice.takeIf { it > 0 } ?: markPrice
            } else {
                inputOrderPrice
            }

            // 校验止盈价格
            if (takeProfitPrice > 0) {
                if (side == "buy") {
                    if (takeProfitPrice - currentPrice <= 0) {
                        ToastUtil.show(String.format(
                            context.getString(R.string.app_balance_future_should_more_than),
                            context.getString(R.string.app_balance_future_tp_price),
                            if (tradingOrderType.isMarket) context.getString(R.string.app_balance_future_last_price) else context.getString(R.string.app_balance_future_input_price)
                        ))
                        return false
                    }
                } else {
                    if (takeProfitPrice - currentPrice >= 0) {
                        ToastUtil.show(String.format(
                            context.getString(R.string.app_balance_future_should_less_than),
                            context.getString(R.string.app_balance_future_tp_price),
                            if (tradingOrderType.isMarket) context.getString(R.string.app_balance_future_last_price) else context.getString(R.string.app_balance_future_input_price)
                        ))
                        return false
                    }
                }
                tpSlValid = true
            }

            // 校验止损价格
            if (stopLossPrice > 0) {
                if (side == "buy") {
                    if (stopLossPrice - currentPrice >= 0) {
                        ToastUtil.show(String.format(
                            context.getString(R.string.app_balance_future_should_less_than),
                            context.getString(R.string.app_balance_future_sl_price),
                            if (tradingOrderType.isMarket) context.getString(R.string.app_balance_future_last_price) else context.getString(R.string.app_balance_future_input_price)
                        ))
                        return false
                    }
                } else {
                    if (stopLossPrice - currentPrice <= 0) {
                        ToastUtil.show(String.format(
                            context.getString(R.string.app_balance_future_should_more_than),
                            context.getString(R.string.app_balance_future_sl_price),
                            if (tradingOrderType.isMarket) context.getString(R.string.app_balance_future_last_price) else context.getString(R.string.app_balance_future_input_price)
                        ))
                        return false
                    }
                }
                tpSlValid = true
            }

        }

        // Tick/Lot Config 校验
        if (futuresInfo != null) {
            // Tick and lot rules apply only to limit orders whose quantity is entered directly,
            // since in amountInputMode the quantity is derived later. Of lot size, trigger-price
            // tick and price tick, only the first failure is reported.
            if (tradingOrderType.isLimit && !amountInputMode) {
                val tickLotConfig = futuresInfo.tickLotConfig
                val type = tradingOrderType
                val amt = amountOrVolume
                val price = inputOrderPrice
                val stop = stopPrice

                var isValid = true
                if (tickLotConfig.isUseLot && !OrderRequest.isMultipleOf(amt, tickLotConfig.lotSize)) {
                    ToastUtil.show(String.format(context.getString(R.string.app_trade_amount_size_error_toast), tickLotConfig.lotSize))
                    isValid = false
                } else if (type.isCanConditional && tickLotConfig.isUseTick && !OrderRequest.isMultipleOf(stop, tickLotConfig.tickSize)) {
                    ToastUtil.show(String.format(context.getString(R.string.app_trade_stop_price_size_error_toast), tickLotConfig.tickSize))
                    isValid = false
                } else if (type.isLimit && tickLotConfig.isUseTick && !OrderRequest.isMultipleOf(price, tickLotConfig.tickSize)) {
                    ToastUtil.show(String.format(context.getString(R.string.app_trade_price_size_error_toast), tickLotConfig.tickSize))
                    isValid = false
                }
                if (!isValid) return false
            }

            // 最大/最小委买委卖额校验
            val maxMinQty = futuresInfo.maxMinQty
            // Skipped while lastPrice is 0.0. Otherwise the quantity itself must lie within
            // minNotional to maxNotional, inclusive.
            if (lastPrice != 0.0) {
                val maxVol = DecimalUtil.getSafeDouble(maxMinQty.maxNotional)
                val minVol = DecimalUtil.getSafeDouble(maxMinQty.minNotional)
                if (amountOrVolume > maxVol || amountOrVolume < minVol) {
                    ToastUtil.show(
                        context.getString(R.string.app_balance_deal_amount_cant_large) + " " + maxMinQty.maxNotional + " " + maxMinQty.baseAsset + " " +
                                context.getString(R.string.app_balance_deal_amount_cant_small) + " " + maxMinQty.minNotional + " " + maxMinQty.baseAsset
                    )
                    return false
                }
            }
        }

        return true
    }

    /**
     * 构建下单请求Map（用于构建RequestBody）
     */
    fun getReqMap(): LinkedHashMap<String, Any?> {
        // A LinkedHashMap keeps insertion order, so iterating it follows the order in which the
        // keys are put below.
        val data = LinkedHashMap<String, Any?>()
        // The client order id and the timestamp are generated again on every call.
        data["coid"] = EncryptionUtil.generateString(16)
        data["side"] = side
        data["symbol"] = symbol
        positionMode?.let { data["positionMode"] = it }
        data["time"] = System.currentTimeMillis()

        // 条件单参数
        if (tradingOrderType === TradingOrderType.CONDITIONAL_ORDER_TYPE) {
            // Prices go through BigDecimal(toString()).toPlainString() so they are never sent in
            // scientific notation; for example, 1.0E-5 becomes 0.000010.
            data["stopPrice"] = BigDecimal(stopPrice.toString()).toPlainString()
            val conditionalStopPriceName = conditionalOrderStopPriceType.nameValue
            data["stopBy"] = conditionalStopPriceName
            // Without a stopPriceType, a conditional order is given no orderType key.
            stopPriceType?.let { sType ->
                var currentPrice = lastPrice
                if (conditionalOrderStopPriceType.isMarkPriceType) {
                    currentPrice = markPrice
                }
                val stopPriceValue = DecimalUtil.getSafeDouble(stopPrice.toString())
                val sb = StringBuilder()
                // The prefix depends on which side of the reference price the trigger sits. A buy
                // triggering below it, or a sell triggering above it, is take_profit_, and equal
                // prices give stop_. For example, a buy with reference 100 and stop 95 gives
                // take_profit_ followed by the stop type's name.
                if (side == "buy") {
                    if (stopPriceValue < currentPrice) sb.append("take_profit_") else sb.append("stop_")
                } else {
                    if (stopPriceValue > currentPrice) sb.append("take_profit_") else sb.append("stop_")
                }
                sb.append(sType.getName())
                data["orderType"] = sb.toString()
                if (sType === StopPriceType.LIMIT_STOP_PRICE) {
                    data["orderPrice"] = BigDecimal(inputOrderPrice.toString()).toPlainString()
                }
            }
        } else {
            data["orderType"] = tradingOrderType.getName()
        }

        // Limit orders always send orderPrice taken from the input price.
        if (tradingOrderType.isLimit) {
            data["orderPrice"] = BigDecimal(inputOrderPrice.toString()).toPlainString()
        }

        // 止盈止损
        if (tpSlEnabled && tpSlValid) {
            execInst = "OpenStopMkt"

            if (takeProfitPrice > 0) {
                data["posTakeProfitPrice"] = BigDecimal(takeProfitPrice.toString()).toPlainString()
                data["takeProfitTrigger"] = "market"
                data["posTakeProfitTrigger"] = if (takeProfitTriggerType.isMarkPriceType) "mark" else "market"
            }
            if (stopLossPrice > 0) {
                data["posStopLossPrice"] = BigDecimal(stopLossPrice.toString()).toPlainString()
                data["stopLossTrigger"] = "market"
                data["posStopLossTrigger"] = if (stopLossTriggerType.isMarkPriceType) "mark" else "market"
            }
            if (openTakeProfitLimitPrice > 0) {
                data["openTakeProfitLimitPx"] = BigDecimal(openTakeProfitLimitPrice.toString()).toPlainString()
            }
            if (openStopLimitPrice > 0) {
                data["openStopLimitPx"] = BigDecimal(openStopLimitPrice.toString()).toPlainString()
            }
        }

        // Only plain LIMIT orders carry a time in force, and POST is sent as postOnly instead of
        // as a timeInForce value.
        if (tradingOrderType === TradingOrderType.LIMIT) {
            if (timeInForce === TimeInForce.POST) {
                data["postOnly"] = true
            } else {
                data["timeInForce"] = timeInForce.v
            }
        }

        // Reduce-only market orders are forced to IOC.
        if (tradingOrderType === TradingOrderType.MARKET && reduceOnly) {
            data["timeInForce"] = "IOC"
        }

        data["reduceOnly"] = reduceOnly

        execInst?.let { data["execInst"] = it }

        if (tradingOrderType === TradingOrderType.TRAILING_STOP) {
            // checkNotNull throws IllegalStateException if trailingValue was never set. Trailing
            // orders always send stopBy as mark.
            val trailingValue = checkNotNull(trailingValue)
            data["trailingPeg"] = trailingValue
            data["stopBy"] = "mark"
        }
        positionId?.let { data["positionId"] = it }

        // In amount mode the quantity is the entered amount divided by the limit price (100 at
        // price 25 gives 4), formatted by DecimalUtil.beautifulDoubleDown at qtyScale. Otherwise
        // the quantity is sent as entered.
        if (tradingOrderType.isLimit && amountInputMode) {
            data["orderQty"] = DecimalUtil.beautifulDoubleDown(amountOrVolume / inputOrderPrice, qtyScale)
        } else {
            data["orderQty"] = BigDecimal(amountOrVolume.toString()).toPlainString()
        }

        return data
    }

    /**
     * 构建下单请求body
     */
    fun buildRequestBody(): RequestBody {
        // Builds the map anew each time, so every body gets its own coid and time.
        return JsonBodyUtils.createJson(getReqMap())
    }

}
