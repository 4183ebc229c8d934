/*
 * RxJava Function that merges a futures position snapshot into the trader's orders. Each order
 * gets its estimated liquidation price by symbol. If it has a leveraged contract with the same
 * positionId, it also takes that contract's leverage, TP/SL fields and open time. Orders are
 * changed in place, then returned as a new list sorted by time.
 */
package io.garvotix.exchange.trading.copytrading.trader.order

import io.garvotix.exchange.trading.copytrading.entity.TraderOrderEntity
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.utils.DecimalUtil
import io.reactivex.functions.Function

class TraderPositionMergeFunction(private val orders: List<TraderOrderEntity>) : Function<Any?, Any> {
    override fun apply(position: Any): Any {
        // Input must be a FuturesAllPosition; any other type throws ClassCastException.
        position as FuturesAllPosition
        // merge position
        orders.forEach { order ->
            order.estLiqPx = position.getEstPrice(order.symbol)
            // Contracts with leverage not above zero are skipped. For example, a match with
            // ctLeverage "0" leaves the order's leverage and TP/SL unchanged.
            position.contracts
                .firstOrNull { it.positionId == order.positionId && DecimalUtil.getSafeDouble(it.ctLeverage) > 0.0 }?.let {
                    // 强制刷新杠杆
                    it.ctLeverage?.let { v -> order.leverage = v }

                    order.takeProfitLimitPx = it.takeProfitLimitPx
                    order.takeProfitTrigger = it.takeProfitTrigger
                    order.stopLossLimitPx = it.stopLossLimitPx
                    order.stopLossTrigger = it.stopLossTrigger
                    order.openTime = it.createAt
                }
        }
        // sortedWith returns a new list; the orders list keeps its own order, but its entities are
        // already updated.
        return orders.sortedWith(TraderOrderTimeComparator())
    }
}
