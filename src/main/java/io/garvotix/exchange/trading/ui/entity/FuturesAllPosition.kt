/*
 * Holds one futures account's collaterals and position rows, and works out account-level margin,
 * unrealized PnL, liquidation price estimates and maximum order size from them on every call, with
 * nothing cached. Private helpers compute discounted cross collateral, isolated margin and
 * unrealized PnL, and the public getters add these together in different ways. When rows are
 * "multi", meaning several rows for one symbol and side, they are grouped by symbol plus side and
 * then either merged through mergeList or summed with a single referenceCost per group. Price
 * scale and margin tiers come from the futures product cache, and top-level extensions filter
 * position rows and merge rows with the same symbol and side.
 */
package io.garvotix.exchange.trading.ui.entity

import android.text.TextUtils
import app.account2.AccountStore
import app.futures.info.CacheRegistry
import io.garvotix.exchange.trading.entitytype.TradingType
import io.garvotix.exchange.trading.ui.futures.util.MarginType
import io.garvotix.exchange.utils.DecimalUtil
import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Implements Serializable, so Java serialization of an instance also needs every Collateral and
 * Contracts element in the two lists to be serializable.
 */
class FuturesAllPosition(
    var ac: String,
    var accountId: String,
    var accountRole: String,
    var collaterals: List<Collateral>,
    var contracts: List<Contracts>
) : Serializable {

    /**
     * Values each collateral at balance times referencePrice with no discount, then adds isolated
     * margin and the unrealized PnL of every position, cross and isolated alike.
     */
    val netAsset: Double
        get() {
            var asset = 0.0
            for (collateral in collaterals) {
                asset += DecimalUtil.mul2Double(collateral.balance, collateral.referencePrice)
            }
            return asset + getTotalIsolateMargin() + groupUnrealizedPnl(false)
        }

    /**
     *
     * @return Double 全仓
     */
    private fun getGroupCrossTotalMargin(): Double {
        // Sums balance × referencePrice × discountFactor over all collaterals except USDTR, which
        // is matched ignoring case. USDTR's value is kept aside and added, discounted, only when
        // isolated margin plus the other collateral exceeds it. With USDTR worth 100 at rate 0.9,
        // other margin 50 and isolated 60, the sum 110 exceeds 100, so the result is 50 + 90 =
        // 140. With other margin 30 and isolated 40, the sum 70 does not exceed 100, so the result
        // is 30.
        var margin = 0.0

        var usdtrBlance = 0.0
        var usdtRate = 0.0

        for (collateral in collaterals) {
            if (collateral.asset.equals("USDTR", true)) {
                usdtrBlance =
                    DecimalUtil.mul2Double(collateral.balance, collateral.referencePrice)
                usdtRate = DecimalUtil.getSafeDouble(collateral.discountFactor)
                continue
            }
            margin += (DecimalUtil.mul(
                DecimalUtil.mul2Double(collateral.balance, collateral.referencePrice),
                DecimalUtil.getSafeDouble(collateral.discountFactor)
            ))
        }
        val isolateMargin = getTotalIsolateMargin()
        if (isolateMargin + margin > usdtrBlance) {
            margin += usdtrBlance * usdtRate
        }
        return margin
    }

    //全仓
    private fun getGroupEffectiveTotalMargin(): Double {
        // Only losses count here, because each group's or position's PnL is capped at zero with
        // min before it is added to the discounted cross collateral.
        var totalPnl = 0.0
        val multi = contracts.any { it.isMulti }
        // Multi mode applies when any row is multi. Each symbol+side group uses its first row's
        // referenceCost and markPrice with the summed position: referenceCost -1000, mark 9 and
        // position 100 give -100, while position 120 gives 80, which is capped to 0. This branch
        // does not filter out isolated rows.
        if (multi) {
            val map = contracts.filter { it.hasPos() }
                .groupBy { it.symbol + it.side }
            for (mutableEntry in map) {
                val crossMm = mutableEntry.value.first().referenceCost.toDouble()
                val markPrice = mutableEntry.value.first().markPrice.toDouble()
                var pos = 0.0
                for (it in mutableEntry.value) {
                    pos += it.posDouble
                }
                val pnl = min(0.0, crossMm + markPrice * pos)
                totalPnl += pnl
            }
        } else {
            contracts.filter { it.hasPos() && it.isCross }
                .forEach {
                    val pnl = min(0.0, it.wSUnrealizedPnl)
                    totalPnl += pnl
                }
        }
        return totalPnl + getGroupCrossTotalMargin()
    }

    /**
     * Adds isolatedMargin for every non-cross row, including rows that hold no position.
     */
    private fun getTotalIsolateMargin(): Double {
        var margin = 0.0
        contracts.forEach {
            if (!it.isCross) {
                margin += DecimalUtil.getSafeDouble(it.isolatedMargin)
            }
        }
        return margin
    }

    /**
     * Passing isCross = true restricts the sum to cross positions. In multi mode each symbol+side
     * group adds pos × markPrice per row, plus the last row's referenceCost once: rows with
     * positions 2 and 3 at mark 10 and referenceCost -40 give 50 - 40 = 10.
     */
    private fun groupUnrealizedPnl(isCross: Boolean = false): Double {
        var unrealizedPnl = 0.0
        val positions = contracts.filter {
            if (isCross) {
                it.isCross && it.hasPos()
            } else {
                it.hasPos()
            }
        }
        val multi = positions.any { it.isMulti }
        if (multi) {
            positions.groupBy { it.symbol + it.side }
                .forEach {
                    var posSum = 0.0
                    for (contract in it.value) {
                        val pos = contract.posDouble
                        val markPrice = contract.markPrice.toDouble()
                        posSum += pos * markPrice
                    }
                    posSum += it.value.last().referenceCost.toDouble()
                    unrealizedPnl += posSum
                }
        } else {
            positions
                .forEach {
                    unrealizedPnl += it.wSUnrealizedPnl
                }
        }
        return unrealizedPnl
    }

    private fun getGroupTotalMargin(): Double {
        return getGroupCrossTotalMargin() + getTotalIsolateMargin()
    }

    /**
     * Uses the same terms as netAsset, except that the collateral here is discounted and USDTR
     * counts only under the condition in getGroupCrossTotalMargin.
     */
    fun getAccountTotalMargin(): Double {
        val crossTotal = getGroupCrossTotalMargin()
        val isolateTotal = getTotalIsolateMargin()
        val unrealizedPnl = groupUnrealizedPnl(false)
        return crossTotal + isolateTotal + unrealizedPnl
    }

    /**
     * Sums contractPositionNotional over all rows, including rows without a position.
     */
    fun getGroupPositionNotional(): Double {
        var positionNotional = 0.0
        contracts.forEach {
            positionNotional += it.contractPositionNotional
        }
        return positionNotional
    }

    // Unrealized PnL
    fun getGroupPnl(): Double {
        // Unlike getGroupPnlWithLastPrice, this adds PNL for every row, whether or not it holds a
        // position.
        var pnl = 0.0
        contracts.forEach {
            pnl += it.PNL
        }
        return pnl
    }

    fun getGroupPnlWithLastPrice(): Double {
        var pnl = 0.0
        contracts.filter { it.hasPos() }.forEach {
            pnl += it.pnlWithLastPrice
        }
        return pnl
    }

    /**
     * 全仓账户余额
     * 全仓实际USDT资产 + 全仓效用未实现盈亏
     */
    fun getCrossMarginBalance(): Double {
        return getGroupCrossTotalMargin() + groupUnrealizedPnl(true)
    }

    fun getGroupFreeMargin(): Double {
        // Effective margin counts only losses, and the difference is floored at zero, so effective
        // 500 against initial margin 650 gives 0.
        return max(0.0, getGroupEffectiveTotalMargin() - getGroupInitialMargin())
    }

    /**
     * Uses the same formula as getCrossMarginBalance, and serves as F(all) in both liquidation
     * price estimates.
     */
    fun getGroupValue(): Double = groupUnrealizedPnl(true) + getGroupCrossTotalMargin()

    private fun getGroupInitialMargin(): Double {
        return getGroupCrossPositionInitialMargin()
    }

    /**
     * Counts rows with a position or an open order. In multi mode each group adds the position
     * initial margin of its cross rows plus the last row's order initial margin once. Otherwise,
     * cross rows add their position initial margin and every row, isolated ones included, adds its
     * order initial margin.
     */
    private fun getGroupCrossPositionInitialMargin(): Double {
        var margin = 0.0
        val tempContracts =
            contracts.filter { it.hasPos() || it.hasOrder() }
        if (tempContracts.isEmpty()) {
            return margin
        }

        val hasMulti = tempContracts.any { it.isMulti }
        if (hasMulti) {
            val groups = tempContracts.groupBy { it.symbol + it.side }
            groups.values.forEach { it ->
                for (i in 0 until it.size) {
                    val contractsItem = it[i]
                    if (contractsItem.isCross) {
                        margin += contractsItem.contractPositionInitialMargin
                    }
                }
                margin += it.last().contractOrderInitialMargin
            }

        } else {
            tempContracts.forEach {
                if (it.isCross) {
                    margin += it.contractPositionInitialMargin
                }
                margin += it.contractOrderInitialMargin
            }
        }
        return margin
    }

    // 合并同方向的多笔仓位，重新计算持仓数量与开仓均价
    private fun mergeList(positions: MutableList<Contracts>): Contracts? {
        // Returns null for an empty list, so the callers also return null when no row matches.
        if (positions.isEmpty()) {
            return null
        }
        // Works on a copy of the first row, so the rows in the contracts list are not changed.
        val contracts = positions[0].copy()
        var pos = 0.0
        var openNotional = 0.0
        positions.forEach {
            pos += DecimalUtil.getSafeDouble(it.position)
            openNotional += it.openNotional
        }
        val position =
            BigDecimal(pos.toString()).stripTrailingZeros().toPlainString()
        contracts.position = position
        // The average open price is total openNotional divided by total position: positions 2 and
        // 3 with notionals 20 and 36 give a position of 5 and an average of 11.2. A net position
        // of zero sets the average to "0" instead of dividing.
        if (pos != 0.0) {
            val avgOpenPrice =
                BigDecimal((openNotional / pos).toString()).stripTrailingZeros().toPlainString()
            contracts.avgOpenPrice = avgOpenPrice
        } else {
            contracts.avgOpenPrice = "0"
        }
        return contracts
    }

    fun getCrossTotalMaintenanceMargin(): Double {
        var cmm = 0.0
        // Keeps only cross rows that have a position or an open order.
        val cp = contracts.filter { it.isCross && (it.hasPos() || it.hasOrder()) }
        val hasMulti = cp.any { it.isMulti }
        if (hasMulti) {
            // Groups by symbol alone, then adds the merged long and merged short maintenance
            // margin. Those merged rows include every row of that symbol and side, not only the
            // cross rows kept in cp.
            val map = cp.groupBy { it.symbol }
            map.keys.forEach {
                cmm += getContractsLong(it)?.contractMaintenanceMargin ?: 0.0
                cmm += getContractsShort(it)?.contractMaintenanceMargin ?: 0.0
            }
        } else {
            cp.forEach {
                cmm += it.contractMaintenanceMargin
            }
        }
        return cmm
    }

    fun getCrossMarginRate(): Double {
        val balance = getCrossMarginBalance()
        val cmm = getCrossTotalMaintenanceMargin()
        // This is a plain Double division, so a zero balance yields Infinity, or NaN when the
        // maintenance margin is also zero.
        return cmm / balance
    }

    fun getPosition(symbol: String): String {
        // Reads the first row whose symbol matches, and gives "0" when none exists.
        val position = getContracts(symbol)?.position ?: "0"
        return position
    }

    fun getEstPrice(symbol: String): String {
        // Two-leg cross estimate: P = (F - longNotional + shortNotional) / (|longPos|·(longMmr-1)
        // + |shortPos|·(shortMmr+1)). With F 1000, a long notional of 10000, position 1, MMR 0.01
        // and no short leg, P = -9000 / -0.99 = 9090.909, which a price scale of 2 rounds down to
        // "9090.90".
        val fAllMargin = getGroupValue()

        val longContract = getContractsLong(symbol)
        val longMmr = longContract?.MMR ?: 0.0
        val shortContract = getContractsShort(symbol)
        val shortMmr = shortContract?.MMR ?: 0.0

        var liquidationPrice =
            (fAllMargin - (longContract?.contractPositionNotional
                ?: 0.0) + (shortContract?.contractPositionNotional ?: 0.0)) /
                    (abs(longContract?.posDouble ?: 0.0) * (longMmr - 1) + abs(shortContract?.posDouble
                ?: 0.0) * (shortMmr + 1))
        // A negative result or 0/0 becomes 0, and negative infinity is also caught here, so only
        // positive infinity reaches the "0" branch below.
        if (liquidationPrice < 0 || liquidationPrice.isNaN()) {
            liquidationPrice = 0.0
        }
        val futuresContract =
            CacheRegistry.getFuturesProductCache().getProduct(symbol)
        // Without a cached product, the price scale falls back to 2 decimals.
        val scale = futuresContract?.priceScale ?: 2
        return if (liquidationPrice == Double.POSITIVE_INFINITY || liquidationPrice == Double.NEGATIVE_INFINITY) {
            "0"
        } else BigDecimal.valueOf(liquidationPrice)
            .setScale(scale, RoundingMode.DOWN).toPlainString()
    }

    // 按保证金档位上限和可用保证金计算最大可下单数量
    fun getMaxOrderSize(
        isTwo: Boolean = false,
        symbol: String,
        leverage: Double,
        tradingType: TradingType,
    ): Double {
        val contract: Contracts
        // In hedge or multi mode the side is picked from the direction: when isTwo is false a buy
        // uses the LONG row and a sell the SHORT row, and when isTwo is true the sides are
        // swapped. Returns 0 when no row is found.
        if (isHedge(symbol) || isMulti(symbol)) {
            contract =
                getHedgeContracts(symbol, if (isTwo) if (tradingType.isBuy) "SHORT" else "LONG" else if (!tradingType.isBuy) "SHORT" else "LONG")
                    ?: return 0.0
        } else {
            contract = getContracts(symbol) ?: return 0.0
        }

        val position = DecimalUtil.getSafeDouble(contract.position)
        // The sign of the held position, and bsign below, are Ints, so (bsign - 1) / 2 and (bsign
        // + 1) / 2 are exactly 0 or -1, and 0 or 1.
        val positionSign = if (position < 0) {
            -1
        } else if (position > 0) {
            1
        } else {
            0
        }
        val bsign = if (tradingType.isBuy) {
            1
        } else {
            -1
        }
        // sell open order notional
        val sellOpenOrderNotional = DecimalUtil.getSafeDouble(contract.sellOpenOrderNotional)
        // buy open order notional
        val buyOpenOrderNotional = DecimalUtil.getSafeDouble(contract.buyOpenOrderNotional)

        val entity = CacheRegistry.getFuturesProductCache().getMarginRequirements(symbol)
        val oldlever = contract.leverage
        val lev = DecimalUtil.getSafeDouble(oldlever)
        // Throws when no margin tiers are cached for the symbol, so the tiers must be loaded
        // before this is called.
        if (entity.isNullOrEmpty()) {
            throw IllegalStateException("MarginRequirement is not init")
        }
        // Starts from the first tier's upper bound, then raises it to the largest upper bound
        // among tiers whose leverage is at least the row's current leverage.
        var tier = DecimalUtil.getSafeDouble(entity[0].positionNotionalUpperBound)
        for (marginRequirement in entity) {
            if (marginRequirement.leverage() < lev) {
                continue
            }
            if (tier < DecimalUtil.getSafeDouble(marginRequirement.positionNotionalUpperBound)) {
                tier =
                    DecimalUtil.getSafeDouble(marginRequirement.positionNotionalUpperBound)
            }
        }
        // Tier room left after the signed position notional and the same-side open orders: a tier
        // of 100000, a long notional of 30000 and buy orders of 5000 give 65000 for a buy. When
        // selling against that long, the 30000 is added back and sell orders are subtracted
        // instead.
        val o: Double = tier - contract.contractPositionNotional * positionSign * bsign + (bsign - 1) / 2 * sellOpenOrderNotional - (bsign + 1) / 2 * buyOpenOrderNotional

        val buyOrSell = max(0.0, o)
        // Dividing by the requested leverage turns the remaining tier room into a size.
        val openOrderSize =
            buyOrSell / leverage

        val leverage1 = DecimalUtil.getSafeDouble(contract.leverage)
        // Free margin scaled by the row's current leverage.
        val Q = leverage1 * getGroupFreeMargin()
        val t =
            Q + max(0.0, (sellOpenOrderNotional - buyOpenOrderNotional - contract.contractPositionNotional * positionSign * 2) * bsign)

        val k =
            leverage + max(
                0.0,
                (leverage - DecimalUtil.getSafeDouble(contract.markPrice)) * bsign
            ) * leverage1

        val positionSize = t / k
        // The result is the smaller of the tier-limited size and the margin-limited size t / k.
        return min(openOrderSize, positionSize)
    }

    /**
     * 获取强平价格
     */
    fun getPositionEstimatedLiquidationPrice(contract: Contracts): String {
        // Cross hedge or multi rows use the same two-leg formula as getEstPrice. Cross one-way
        // rows use mark × (1 ± (F - total cross MM) / notional / (1 ± MMR)). Isolated rows use
        // their own margin balance and maintenance margin.
        var liquidationPrice = 0.0
        if (!contract.marginTypeEnum.isIsolated()) {
            //全仓，锁定保证金，F(all) 全部预计强平时使用
            val fAllMargin = getGroupValue()

            if (contract.isHedge || contract.isMulti) {
                val longContract = getContractsLong(contract.symbol)
                val longMmr = longContract?.MMR ?: 0.0
                val shortContract = getContractsShort(contract.symbol)
                val shortMmr = shortContract?.MMR ?: 0.0
                liquidationPrice =
                    (fAllMargin - (longContract?.contractPositionNotional
                        ?: 0.0) + (shortContract?.contractPositionNotional ?: 0.0)) /
                            (abs(longContract?.posDouble ?: 0.0) * (longMmr - 1) + abs(shortContract?.posDouble
                        ?: 0.0) * (shortMmr + 1))
            } else {
                if (contract.isShort) {
                    liquidationPrice =
                        DecimalUtil.getSafeDouble(contract.markPrice) * (1 + (fAllMargin - getCrossTotalMaintenanceMargin()) / contract.contractPositionNotional / (1 + contract.MMR))
                } else {
                    liquidationPrice =
                        DecimalUtil.getSafeDouble(contract.markPrice) * (1 - (fAllMargin - getCrossTotalMaintenanceMargin()) / contract.contractPositionNotional / (1 - contract.MMR))
                }
            }
        } else {
            // The isolated margin balance is isolatedMargin + markPrice × position +
            // referenceCost. With mark 100, notional 1000, balance 100, MM 10 and MMR 0.01, a long
            // gives 100 × (1 - 90 / 1000 / 0.99) = 90.909, shown as "90.90".
            val balance = DecimalUtil.getSafeDouble(contract.position)

            val priceDiff =
                DecimalUtil.getSafeDouble(contract.markPrice) * balance + contract.referenceCost.toDouble()

            val mb = DecimalUtil.add(contract.isolatedMargin, priceDiff.toString())

            if (contract.isShort) {
                liquidationPrice =
                    DecimalUtil.getSafeDouble(contract.markPrice) * (1 + (mb.toDouble() - contract.contractMaintenanceMargin) / contract.contractPositionNotional / (1 + contract.MMR))
            } else {
                liquidationPrice =
                    DecimalUtil.getSafeDouble(contract.markPrice) * (1 - (mb.toDouble() - contract.contractMaintenanceMargin) / contract.contractPositionNotional / (1 - contract.MMR))
            }
        }

        if (liquidationPrice < 0 || liquidationPrice.isNaN()) {
            liquidationPrice = 0.0
        }

        val futuresContract =
            CacheRegistry.getFuturesProductCache().getProduct(contract.symbol)
        val scale = futuresContract?.priceScale ?: 2
        // Unlike getEstPrice, positive infinity is shown as "--" here.
        return if (liquidationPrice == Double.POSITIVE_INFINITY || liquidationPrice == Double.NEGATIVE_INFINITY) {
            "--"
        } else BigDecimal.valueOf(liquidationPrice)
            .setScale(scale, RoundingMode.DOWN).toPlainString()
    }

    fun getMaintenanceMarginRate(contracts: Contracts): Double {
        // Cross rows share the account-wide cross rate, while isolated rows use their own
        // maintenance margin over their isolated margin balance.
        return if (contracts.isCross) {
            getCrossMarginRate()
        } else {
            contracts.contractMaintenanceMargin / contracts.isolatedMarginBalance
        }
    }

    // 保证金币种
    fun getUSDTR(): Double {
        // Matches "USDTR" case-sensitively and returns the raw balance, not a value at the
        // reference price.
        val data = collaterals.firstOrNull { TextUtils.equals(it.asset, "USDTR") } ?: return 0.0
        return DecimalUtil.getSafeDouble(data.balance)
    }

    fun hasPos(symbol: String? = null): Boolean {
        // A null or empty symbol means any symbol.
        return if (symbol.isNullOrEmpty()) {
            contracts.any { it.hasPos() }
        } else {
            contracts.any { it.hasPos() && it.symbol == symbol }
        }
    }


    /**
     * 是否有逐仓仓位
     * @return Boolean
     */
    fun hasIsoLatPos() = contracts.any { !it.isCross }

    fun hasOrder(symbol: String? = null): Boolean {
        return if (symbol.isNullOrEmpty()) {
            contracts.any { it.hasOrder() }
        } else {
            contracts.any { it.hasOrder() && it.symbol == symbol }
        }
    }

    /**
     * 当前是否为双向持仓
     */
    fun isHedge(symbol: String): Boolean {
        // Takes the first row for the symbol, and gives false when there is none; isMulti below
        // works the same way.
        return contracts.find { contract -> contract.symbol == symbol }?.isHedge ?: false
    }

    fun isMulti(symbol: String): Boolean {
        return contracts.find { contract -> contract.symbol == symbol }?.isMulti ?: false
    }

    /**
     * True only for the exact role string "ctFollower".
     */
    fun isTrader() = accountRole == "ctFollower"

    fun getContracts(symbol: String): Contracts? {
        return contracts.find {
            it.symbol == symbol
        }
    }

    /**
     * 获取双向持仓多仓数据，组装后的数量
     */
    fun getContractsLong(symbol: String): Contracts? {
        // Non-multi symbols return the first LONG row as stored. Multi symbols return a merged
        // copy, or null when there is no LONG row.
        if (!isMulti(symbol)) {
            return contracts.find {
                it.symbol == symbol && it.side == "LONG"
            }
        }
        val positions = contracts.filter {
            it.symbol == symbol && it.side == "LONG"
        }
        val longContract = mergeList(positions.toMutableList()) ?: return null
        return longContract
    }

    /**
     * 获取双向持仓空仓数据，组装后的数量
     */
    fun getContractsShort(symbol: String): Contracts? {
        if (!isMulti(symbol)) {
            return contracts.find {
                it.symbol == symbol && it.side == "SHORT"
            }
        }
        val positions = contracts.filter {
            it.symbol == symbol && it.side == "SHORT"
        }
        val shortContract = mergeList(positions.toMutableList()) ?: return null
        return shortContract
    }

    /**
     * 根据合约方向，过滤对应的双向仓位
     */
    private fun getHedgeContracts(symbol: String, posSide: String): Contracts? {
        // posSide is the "LONG" or "SHORT" string chosen in getMaxOrderSize.
        if (!isMulti(symbol)) {
            return contracts.firstOrNull { it.symbol == symbol && it.side == posSide }
        }
        val positions = contracts.filter {
            it.symbol == symbol && it.side == posSide
        }
        val shortContract = mergeList(positions.toMutableList()) ?: return null
        return shortContract
    }

    fun isMulti(): Boolean {
        // True only when every row is multi, so an empty contracts list also returns true.
        for (contract in contracts) {
            if (!contract.isMulti) {
                return false
            }
        }
        return true
    }

    /**
     * 返回跟单的仓位数据
     */
    fun getFollowPosCount() = contracts.count { it.hasPos() && !TextUtils.isEmpty(it.sot) }

    /**
     * 查询position类型
     */
    fun getSymbolMarginType(symbol: String?): MarginType {
        // Falls back to CROSSED when no row exists for the symbol or its margin type is null.
        val contract =
            contracts.firstOrNull { it.symbol == symbol } ?: return MarginType.CROSSED
        return contract.marginTypeEnum ?: MarginType.CROSSED
    }

    /**
     * 统计持有仓位的合约数量
     */
    fun getPositionCount(): Int {
        // Counts rows, so several multi rows for one symbol each add one.
        var count = 0
        for (contract in contracts) {
            if (contract.hasPos()) {
                count++
            }
        }
        return count
    }

}

//过滤有持仓的合约，可按symbol和跟单筛选
fun FuturesAllPosition.filterSymbol(symbol: String?, followOrder: Boolean?): List<Contracts> {
    // Returns an empty list when nobody is logged in. A null followOrder or symbol returns true
    // early from its filter, so that criterion is skipped.
    return this.contracts
        .filter {
            it.hasPos() && AccountStore.instance.isLoggedIn() &&
                    (followOrder ?: return@filter true) == it.isFollowOrder()
        }.filter {
            (symbol ?: return@filter true) == it.symbol
        }
}

//合并同symbol相同side
fun FuturesAllPosition.mergeSymbolSameSide(symbol: String?, followOrder: Boolean?): List<Contracts> {
    return this.filterSymbol(symbol, followOrder).mergeSymbolSameSide()

}

/**
 * groupBy keeps the order in which each symbol+side key first appears, and every group has at
 * least one row, so reduce does not throw for an empty group.
 */
fun List<Contracts>.mergeSymbolSameSide(): List<Contracts> {
    return this.groupBy { "${it.symbol}${it.side}" }.values.map {
        it.reduce { acc, contracts -> merge(acc, contracts) }
    }
}

/**
 * A null accumulator returns the other row unchanged. The average open price is weighted by
 * position and rounded HALF_UP to 8 decimals: 100 × 2 and 110 × 3 give 530 / 5 = 106. Positions
 * and isolated margins are summed and the later createAt is kept. A combined position of zero
 * makes divide throw ArithmeticException.
 */
fun merge(contracts: Contracts?, contract: Contracts): Contracts {
    contracts ?: return contract
    //(当前均开 * 当前持仓 + 当前均开 * 当前持仓 )/(当前持仓 + 当前持仓)
    val av = contracts.avgOpenPrice.toBigDecimal() * contracts.position.toBigDecimal() + contract.avgOpenPrice.toBigDecimal() * contract.position.toBigDecimal()
    val apv = contracts.position.toBigDecimal() + contract.position.toBigDecimal()
    val avgOpenPrice = av.divide(apv, 8, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
    val createAt = maxOf(contracts.createAt, contract.createAt)
    val position = (contracts.position.toBigDecimal() + contract.position.toBigDecimal()).stripTrailingZeros().toPlainString()
    val isolatedMargin = (contracts.isolatedMargin.toBigDecimal() + contract.isolatedMargin.toBigDecimal()).stripTrailingZeros().toPlainString()
    return contracts.copy(avgOpenPrice = avgOpenPrice, position = position, isolatedMargin = isolatedMargin, createAt = createAt)
}
