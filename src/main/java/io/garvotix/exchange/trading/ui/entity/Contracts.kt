/*
 * Holds one futures position as the server reports it, with its open-order notionals, margin
 * settings and take-profit/stop-loss entries, and derives the figures shown for it. parseJson
 * builds an instance, taking the mark, index and last prices from the caller rather than from the
 * JSON. refreshSelf later overwrites the same instance in place and leaves those prices alone.
 * Most figures parse numeric strings with DecimalUtil.getSafeDouble, while the follow-order margin
 * and the return rate use BigDecimal. The maintenance margin, liquidation price and bar() read the
 * shared product cache, and the last-price figures read MarketAllViewModel, so their results
 * change with those caches as well as with the fields.
 */
package io.garvotix.exchange.trading.ui.entity

import android.text.TextUtils
import app.futures.info.CacheRegistry
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel
import io.garvotix.exchange.trading.ui.futures.util.FuturesMode
import io.garvotix.exchange.trading.ui.futures.util.MarginType
import io.garvotix.exchange.utils.BigDecimalUtils
import io.garvotix.exchange.utils.DecimalUtil
import kotlinx.serialization.Serializable
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList
import org.json.JSONArray
import org.json.JSONObject

/**
 * Every field is a var so refreshSelf can update a live instance. The class can be serialized with
 * kotlinx.serialization and with java.io.Serializable.
 */
@Serializable
data class Contracts(
    var avgOpenPrice: String,
    var buyOpenOrderNotional: String,
    var indexPrice: String,
    var isolatedMargin: String,
    var leverage: String,
    var marginType: String,
    var markPrice: String,
    var position: String,
    var realizedPnl: String,
    var referenceCost: String,
    var sellOpenOrderNotional: String,
    var side: String, // LONG, SHORT
    var symbol: String,
    var createAt: Long,
    var unrealizedPnl: String,
    var positionMode: String?, //net|hedge|multi
    var positionId: String?,
    var mOpenPos: String?,
    var posmClosedPos: String?,
    var posmPendingClose: String?,
    var posmOpenAvgPrice: String?,
    var pxmCloseAvgPrice: String?,
    var posStopMode: String,
    var posStopInfoList: MutableList<PosStopInfoListEntity>?,
    var isExpand: Boolean = false,//展开仓位
    var sot: String?,//跟单来源
    var ctLeverage: String?,//跟单杠杆
    var lastPrice: String?,//最新价
) : java.io.Serializable {

    /**
     * Looks up this symbol's product in the futures product cache and returns 0 when the cache has
     * no entry for it.
     */
    fun bar(): Int {
        val futures = CacheRegistry.getFuturesProductCache().getProduct(symbol)
        return futures?.bar ?: 0
    }

    //做空：持仓张数按照绝对值计算
    fun getAbsPos(): String {
        // Formats the absolute Double, so a position of "-3" gives "3.0", not "3".
        return Math.abs(posDouble).toString()
    }

    /**
     * Takes the text before the first "-" of the symbol, so "BTC-USDT" gives "BTC".
     */
    val ba: String get() = symbol.substring(0, symbol.indexOf("-"))

    val displayMargin: Double
        get() {
            // The follow margin is |position| × avgOpenPrice ÷ (ctLeverage, or leverage if that is
            // null), rounded HALF_UP to 4 places. For example, position -2, average 100 and
            // ctLeverage 10 give 20.0. The BigDecimal constructors need numeric strings here.
            return if (isFollowOrder()) { // 跟单仓位使用跟单杠杆
                BigDecimal(position).abs().multiply(BigDecimal(avgOpenPrice))
                    .divide(BigDecimal(ctLeverage ?: leverage), 4, RoundingMode.HALF_UP)
                    .toDouble()
            } else {
                margin
            }
        }

    /**
     * Works like displayMargin, but a follow position divides by the given leverage. A non-follow
     * position ignores the argument and returns margin.
     */
    fun getSummaryDisplayMargin(leverage: String): Double {
        return if (isFollowOrder()) {
            BigDecimal(position).abs().multiply(BigDecimal(avgOpenPrice))
                .divide(BigDecimal(leverage), 4, RoundingMode.HALF_UP)
                .toDouble()
        } else {
            margin
        }
    }

    val positionModeSide: String?
        get() {
            // A net position returns null. isLong is a case-sensitive match on "LONG", so any
            // other side value gets the "s" suffix.
            if (isHedge) {
                return if (isLong) "hedgel" else "hedges"
            } else if (isMulti) {
                return if (isLong) "multil" else "multis"
            }
            return null
        }
    val futuresMode: FuturesMode
        get() {
            // Any value other than "hedge" or "multi", including "net" and null, maps to ONE_WAY.
            if (positionMode == "hedge") {
                return FuturesMode.HEDGE
            } else if (positionMode == "multi") {
                return FuturesMode.MULTI
            }
            return FuturesMode.ONE_WAY
        }

    //逐仓保证金余额 = 逐仓保证金 + 未实现盈亏
    val isolatedMarginBalance get() = DecimalUtil.getSafeDouble(isolatedMargin) + wSUnrealizedPnl

    //保证金
    val margin: Double get() = if (marginTypeEnum.isIsolated) DecimalUtil.getSafeDouble(isolatedMargin) else contractPositionNotional / DecimalUtil.getSafeDouble(leverage)

    //合约持仓名义价值
    val contractPositionNotional: Double
        get() {
            // Uses the mark price, not the indexPrice field. For example, position -3 at mark 20
            // gives 60.
            val posValue = DecimalUtil.getSafeDouble(position)
            val indexPrice = DecimalUtil.getSafeDouble(markPrice)
            return Math.abs(posValue * indexPrice)
        }

    //合约委托名义价值
    val contractEffectivePositionNotional: Double
        get() {
            val orderValue = DecimalUtil.getSafeDouble(sellOpenOrderNotional)
            val bidOrderValue = DecimalUtil.getSafeDouble(buyOpenOrderNotional)
            val contractPositionNotional = contractPositionNotional
            // For a short, sell orders add to the position and buy orders offset it; for a long it
            // is the other way round. The larger result is taken. For example, a long of 1000 with
            // 500 of buy orders and 300 of sell orders gives max(1500, |1000-300|) = 1500.
            return if (isShort) {
                Math.max(
                    orderValue + contractPositionNotional,
                    Math.abs(contractPositionNotional - bidOrderValue)
                )
            } else {
                Math.max(
                    contractPositionNotional + bidOrderValue,
                    Math.abs(contractPositionNotional - orderValue)
                )
            }
        }

    //合约初始保证金
    val contractInitialMargin get() = contractOrderInitialMargin + contractPositionInitialMargin
    //合约维持保证金
    val contractMaintenanceMargin: Double
        get() {
            var result = 0.0
            // Adds up the maintenance margin tier by tier over the product's margin requirements.
            // It returns 0 when the cache has no list for the symbol.
            val mrlist =
                CacheRegistry.getFuturesProductCache().getMarginRequirements(symbol);
            if (mrlist != null) {
                //按照从小到大排列
                val list = mrlist.sortedBy { it.positionNotionalLowerBound.toDouble() }
                var overVal = contractPositionNotional
                for (ms in list) {
                    val down = DecimalUtil.getSafeDouble(ms.positionNotionalLowerBound)
                    val up = DecimalUtil.getSafeDouble(ms.positionNotionalUpperBound)
                    // A full lower tier adds its whole width times its rate, and the remainder
                    // becomes the notional above that tier. For example, with tiers 0–1000 at 0.01
                    // and 1000–5000 at 0.02, a notional of 3000 adds 10 and leaves 2000, then the
                    // second tier adds 2000 × 0.02 = 40, for 50 in total.
                    if (contractPositionNotional > up) {
                        result += (up - down) * DecimalUtil.getSafeDouble(ms.maintenanceMarginRate)
                        overVal = contractPositionNotional - up
                    } else if (contractPositionNotional > down && contractPositionNotional <= up) {
                        result += overVal * DecimalUtil.getSafeDouble(ms.maintenanceMarginRate)
                    }
                }
            }

            return result
        }
    //合约委托初始保证金
    val contractOrderInitialMargin get() = (contractEffectivePositionNotional - contractPositionNotional) / DecimalUtil.getSafeDouble(leverage)

    /**
     * Same as contractOrderInitialMargin, but with a caller-supplied leverage instead of the
     * leverage field. With the long example above and leverage 10, it gives (1500-1000)/10 = 50.
     */
    fun getContractOrderInitialMarginByLeverage(leverage: Double): Double {
        return (contractEffectivePositionNotional - contractPositionNotional) / leverage
    }

    //合约持仓初始保证金
    val contractPositionInitialMargin get() = contractPositionNotional / DecimalUtil.getSafeDouble(leverage)

    /**
     * Same as contractPositionInitialMargin, but divides by the given leverage instead of the
     * leverage field.
     */
    fun getContractPositionInitialMarginByLeverage(leverage: Double): Double {
        return contractPositionNotional / leverage
    }

    val marginTypeEnum: MarginType
        get() {
            // "crossed" matches in any case, and "CrossMargin" only exactly. Every other value,
            // including an empty string, counts as isolated.
            return if (marginType.equals("crossed", true) || marginType == "CrossMargin") {
                MarginType.CROSSED
            } else {
                MarginType.ISOLATED
            }
        }

    /**
     * The maintenance margin as a fraction of the position notional. It is set to 0 when the
     * notional is not positive, so there is no division by zero.
     */
    val MMR get() = if (contractPositionNotional <= 0) 0.0 else contractMaintenanceMargin / contractPositionNotional

    /**
     * Notional at the average open price rather than the mark price, always non-negative.
     */
    val openNotional
        get() = Math.abs(
            DecimalUtil.getSafeDouble(position)
                    * DecimalUtil.getSafeDouble(avgOpenPrice)
        )


    val wSUnrealizedPnl: Double
        get() {
            var result = 0.0
            // Multi mode uses mark × signed position without reference cost. Other modes add
            // referenceCost when both strings are present; for example, position 2 at mark 105
            // with referenceCost -200 gives 10. Otherwise they fall back to the server's
            // unrealizedPnl.
            if (isMulti) {// 多仓位模式 标记价格 * 数量
                val posValue = DecimalUtil.getSafeDouble(position)
                result = DecimalUtil.getSafeDouble(markPrice) * posValue
            } else {
                if (!TextUtils.isEmpty(markPrice) && !TextUtils.isEmpty(referenceCost)) {
                    val posValue = DecimalUtil.getSafeDouble(position)
                    result = DecimalUtil.getSafeDouble(markPrice) * posValue + DecimalUtil.getSafeDouble(
                        referenceCost
                    )
                } else {
                    result = DecimalUtil.getSafeDouble(unrealizedPnl)
                }
            }

            return result
        }


    /**
     * 多仓收益金额 = (标记价格 - 开仓均价) * 仓位数量
     * 空仓收益金额 = (开仓均价 - 标记价格) * 仓位数量
     */
    val PNL: Double
        get() = run {
            val absPos = Math.abs(DecimalUtil.getSafeDouble(position))
            if (absPos > 0) {

                var markPrice: Double
                var openAvgPrice: Double

                // For a short, the two locals are swapped so one expression serves both sides. For
                // example, a short of -2 opened at 100 with mark 90 gives (100-90) × 2 = 20.
                if (isShort) {
                    markPrice = DecimalUtil.getSafeDouble(avgOpenPrice)
                    openAvgPrice = DecimalUtil.getSafeDouble(this.markPrice)
                } else {
                    markPrice = DecimalUtil.getSafeDouble(this.markPrice)
                    openAvgPrice = DecimalUtil.getSafeDouble(this.avgOpenPrice)
                }
                (markPrice - openAvgPrice) * absPos
            } else {
                0.0
            }
        }

    // 浮动盈亏，按最新价计算
    val pnlWithLastPrice: Double
        get() = run {
            val absPos = Math.abs(DecimalUtil.getSafeDouble(position))
            // The price is the c value of the market entity for this symbol, or the mark price
            // when there is no entity.
            val entity = MarketAllViewModel.getEntity(symbol)
            val v2 = entity?.c ?: markPrice
            if (absPos > 0) {
                if (isShort) {
                    (DecimalUtil.getSafeDouble(this.avgOpenPrice) - DecimalUtil.getSafeDouble(v2)) * absPos
                } else {
                    (DecimalUtil.getSafeDouble(v2) - DecimalUtil.getSafeDouble(this.avgOpenPrice)) * absPos
                }
            } else {
                0.0
            }
        }


    /**
     * 做空收益率 = (1 - 最新价/开仓价) × 杠杆倍数
     * 做多收益率 = (最新价/开仓价 - 1) × 杠杆倍数
     */
    val rate2: Double
        get() {
            var profit = 0.0
            if (hasPos()) {
                // Uses the lastPrice field first, then the market entity's c value, then the mark
                // price.
                val ldp = lastPrice
                    ?: MarketAllViewModel.getEntity(symbol)?.c ?: markPrice
                val ldpValue = DecimalUtil.getSafeDouble(ldp)
                val avg = DecimalUtil.getSafeDouble(avgOpenPrice)
                val leverageV = DecimalUtil.getSafeDouble(leverage)
                if (avg <= 0 || ldpValue <= 0) return profit //防止除零崩溃
                // The result is a fraction times leverage, not a percentage. For example, a long
                // from 100 to 110 at leverage 10 gives (1.1 - 1) × 10 = 1.0. A short from 100 to
                // 90 gives (1 - 0.9) × 10 = 1.0.
                if (isShort) {
                    profit = (BigDecimal.ONE.subtract(
                        BigDecimalUtils.bigDecimal(ldp).divide(
                            BigDecimalUtils.bigDecimal(avgOpenPrice),
                            10,
                            RoundingMode.HALF_UP
                        )
                    ))
                        .multiply(BigDecimalUtils.bigDecimal(leverageV))
                        .toDouble()
                } else {
                    profit = (BigDecimalUtils.bigDecimal(ldp).divide(
                        BigDecimalUtils.bigDecimal(avgOpenPrice),
                        10,
                        RoundingMode.HALF_UP
                    )
                        .subtract(BigDecimal.ONE))
                        .multiply(BigDecimalUtils.bigDecimal(leverageV))
                        .toDouble()
                }
            }
            return profit
        }


    val posDouble: Double get() = DecimalUtil.getSafeDouble(position)

    fun hasPos(): Boolean = Math.abs(DecimalUtil.getSafeDouble(position)) > 0

    //是否有开仓委托
    fun hasOrder(): Boolean =
        Math.abs(DecimalUtil.getSafeDouble(buyOpenOrderNotional)) > 0 ||
                Math.abs(DecimalUtil.getSafeDouble(sellOpenOrderNotional)) > 0

    val isShort: Boolean get() = "SHORT".equals(side, true)

    val isMulti: Boolean get() = futuresMode == FuturesMode.MULTI

    val isCross: Boolean get()  = marginTypeEnum == MarginType.CROSSED

    /**
     * Estimated liquidation price of an isolated position, at the product's price scale; "--" for
     * a cross position (its price depends on the whole account, see
     * FuturesAllPosition.getPositionEstimatedLiquidationPrice) and when there is none to reach.
     * Same isolated formula: margin balance = isolated margin + mark price × position +
     * reference cost.
     */
    val liquidation: String
        get() {
            if (isCross) return "--"
            // The balance is computed the same way as the non-multi branch of wSUnrealizedPnl,
            // plus isolated margin.
            val mark = DecimalUtil.getSafeDouble(markPrice)
            val marginBalance = DecimalUtil.getSafeDouble(isolatedMargin) +
                    mark * posDouble + DecimalUtil.getSafeDouble(referenceCost)
            // For example, take an isolated long of 1 at mark 100, isolated margin 10 and
            // reference cost -100, with a maintenance margin of 0.5 (MMR 0.005). The balance is
            // 10, so ratio = 9.5/100 = 0.095. The price is 100 × (1 - 0.095/0.995) ≈ 90.452, which
            // rounds down to 90.45 at scale 2.
            val ratio = (marginBalance - contractMaintenanceMargin) / contractPositionNotional
            val price = if (isShort) mark * (1 + ratio / (1 + MMR)) else mark * (1 - ratio / (1 - MMR))
            // A zero notional makes the ratio NaN or infinite, which ends up here as "--".
            if (price <= 0 || price.isNaN() || price.isInfinite()) return "--"
            // Falls back to 2 decimals when the product is not cached. It rounds DOWN so the shown
            // price is never above the computed one.
            val scale = CacheRegistry.getFuturesProductCache().getProduct(symbol)?.priceScale ?: 2
            return BigDecimal.valueOf(price).setScale(scale, RoundingMode.DOWN).toPlainString()
        }

    //是否显示止盈止损
    fun isTakeProfitStopLossVisible() = !posStopInfoList.isNullOrEmpty()

    /**
     * Only a non-empty sot marks a follow position; parseJson stores "" when the key is missing.
     */
    fun isFollowOrder() = !sot.isNullOrEmpty()

    val realLeverage get() = if (isFollowOrder()) "$ctLeverage" else "$leverage"

    /**
     * Sums partialQty over all stop entries, but only in Partial stop mode; other modes return 0.
     */
    fun maxPartialQty(): Double {
        var total = 0.0
        if (isPartial && !posStopInfoList.isNullOrEmpty()) {
            posStopInfoList?.forEach {
                total += DecimalUtil.getSafeDouble(it.partialQty)
            }
        }
        return total
    }

    val isHedge get() = positionMode == "hedge"

    val isLong get() = side == "LONG"

    val isPartial get() = posStopMode == "Partial"

    val isFullStopMode get() = posStopMode.equals("Full", true)

    /**
     * This getter and those below read only the first stop entry, and give an empty string when
     * there are none.
     */
    val stopLossPrice get() = if (posStopInfoList.isNullOrEmpty()) "" else posStopInfoList!![0].stopLossPrice

    val stopLossTrigger get() = if (posStopInfoList.isNullOrEmpty()) "" else posStopInfoList!![0].stopLossTrigger
    val takeProfitPrice get() = if (posStopInfoList.isNullOrEmpty()) "" else posStopInfoList!![0].takeProfitPrice

    val takeProfitTrigger get() = if (posStopInfoList.isNullOrEmpty()) "" else posStopInfoList!![0].takeProfitTrigger

    val takeProfitLimitPx get() = if (posStopInfoList.isNullOrEmpty()) "" else posStopInfoList!![0].takeProfitLimitPx

    val stopLossLimitPx get() = if (posStopInfoList.isNullOrEmpty()) "" else posStopInfoList!![0].stopLossLimitPx

    /**
     * Overwrites the server fields from a position update. markPrice, indexPrice, lastPrice, sot,
     * ctLeverage, createAt and isExpand keep their old values. Missing string keys become "" via
     * optString, while positionMode defaults to "net".
     */
    fun refreshSelf(jsonObject: JSONObject) {
        symbol = jsonObject.optString("s")
        side = jsonObject.optString("sd")
        position = jsonObject.optString("pos")
        unrealizedPnl = jsonObject.optString("up")
        realizedPnl = jsonObject.optString("rp")
        avgOpenPrice = jsonObject.optString("aop")
        marginType = jsonObject.optString("mt")
        isolatedMargin = jsonObject.optString("iw")
        leverage = jsonObject.optString("lev")
        buyOpenOrderNotional = jsonObject.optString("boon")
        sellOpenOrderNotional = jsonObject.optString("soon")
        referenceCost = jsonObject.optString("rc")
        positionMode = jsonObject.optString("pmd", "net")
        positionId = jsonObject.optString("pid", "")

        mOpenPos = jsonObject.optString("mpop", "")
        posmClosedPos = jsonObject.optString("mpcp", "")
        posmPendingClose = jsonObject.optString("mppcp", "")
        posmOpenAvgPrice = jsonObject.optString("posmpoapx", "")
        pxmCloseAvgPrice = jsonObject.optString("pxmpcapx", "")

        posStopMode = jsonObject.optString("psm", "")

        // The stop list is always replaced: a missing "psi" array leaves an empty list rather than
        // the previous entries.
        val psi = jsonObject.optJSONArray("psi")

        val listEntity: MutableList<PosStopInfoListEntity> = ArrayList<PosStopInfoListEntity>()
        if (psi != null) {
            val len = psi.length()
            for (i in 0 until len) {
                val posStopInfo = psi.optJSONObject(i)
                listEntity.add(PosStopInfoListEntity.parseData(posStopInfo))
            }
        }

        posStopInfoList = listEntity
    }

    companion object {
        /**
         * Builds a fresh position from one JSON object plus the prices supplied by the caller.
         * isExpand always starts as false.
         */
        fun parseJson(jsonObject: JSONObject, mkPrice: String, indexPrice: String, lastPrice: String): Contracts {
            // The stop list is parsed the same way as in refreshSelf.
            val psi: JSONArray? = jsonObject.optJSONArray("psi")

            val listEntity: MutableList<PosStopInfoListEntity> = ArrayList<PosStopInfoListEntity>()
            if (psi != null) {
                val len = psi.length()
                for (i in 0 until len) {
                    val posStopInfo = psi.optJSONObject(i)
                    listEntity.add(PosStopInfoListEntity.parseData(posStopInfo))
                }
            }

            // sot defaults to "", so a position without it is not a follow order. ctLeverage
            // becomes "" when "ctlev" is missing, and createAt becomes 0 when "ca" is missing.
            return Contracts(
                symbol = jsonObject.optString("s"),
                side = jsonObject.optString("sd"),
                position = jsonObject.optString("pos"),
                unrealizedPnl = jsonObject.optString("up"),
                realizedPnl = jsonObject.optString("rp"),
                avgOpenPrice = jsonObject.optString("aop"),
                marginType = jsonObject.optString("mt"),
                isolatedMargin = jsonObject.optString("iw"),
                leverage = jsonObject.optString("lev"),
                buyOpenOrderNotional = jsonObject.optString("boon"),
                sellOpenOrderNotional = jsonObject.optString("soon"),
                referenceCost = jsonObject.optString("rc"),
                positionMode = jsonObject.optString("pmd", "net"),
                positionId = jsonObject.optString("pid", ""),
                mOpenPos = jsonObject.optString("mpop", ""),
                posmClosedPos = jsonObject.optString("mpcp", ""),
                posmPendingClose = jsonObject.optString("mppcp", ""),
                posmOpenAvgPrice = jsonObject.optString("posmpoapx", ""),
                pxmCloseAvgPrice = jsonObject.optString("pxmpcapx", ""),
                posStopMode = jsonObject.optString("psm", ""),
                sot = jsonObject.optString("sot", ""),
                ctLeverage = jsonObject.optString("ctlev"),
                createAt = jsonObject.optLong("ca"),
                markPrice = mkPrice,
                indexPrice = indexPrice,
                lastPrice = lastPrice,
                posStopInfoList = listEntity,
                isExpand = false,
            )
        }
    }
}
