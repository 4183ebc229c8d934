package io.garvotix.exchange.trading.ui.entity

import app.account2.AccountStore
import java.math.RoundingMode
import kotlinx.coroutines.e0_2

//过滤有持仓的合约，可按symbol和跟单筛选
fun FuturesAllPosition.filterSymbol(symbol: String?, followOrder: Boolean?): List<Contracts> {
    return this.contracts
        .filter {
            // A null followOrder or symbol skips that filter.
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

fun List<Contracts>.mergeSymbolSameSide(): List<Contracts> {
    return this.groupBy { "${it.symbol}${it.side}" }.values.map {
        // groupBy never produces an empty group, so reduce cannot throw here.
        it.reduce { acc, contracts -> merge(acc, contracts) }
    }
}

fun merge(contracts: Contracts?, contract: Contracts): Contracts {
    contracts ?: return contract
    //(当前均开 * 当前持仓 + 当前均开 * 当前持仓 )/(当前持仓 + 当前持仓)
    val av = e0_2.F(contracts.avgOpenPrice) * e0_2.F(contracts.position) + e0_2.F(contract.avgOpenPrice) * e0_2.F(contract.position)
    val apv = e0_2.F(contracts.position) + e0_2.F(contract.position)
    // Position-weighted average, rounded half-up to 8 places. For example, 1 at 100 plus 3 at 200
    // gives 700/4 = 175.
    val avgOpenPrice = av.divide(apv, 8, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
    val createAt = maxOf(contracts.createAt, contract.createAt)
    val position = (e0_2.F(contracts.position) + e0_2.F(contract.position)).stripTrailingZeros().toPlainString()
    val isolatedMargin = (e0_2.F(contracts.isolatedMargin) + e0_2.F(contract.isolatedMargin)).stripTrailingZeros().toPlainString()
    // Fields not listed here are kept from the first contract in the group.
    return contracts.copy(avgOpenPrice = avgOpenPrice, position = position, isolatedMargin = isolatedMargin, createAt = createAt)
}
