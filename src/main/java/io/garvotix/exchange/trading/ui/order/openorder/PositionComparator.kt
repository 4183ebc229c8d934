package io.garvotix.exchange.trading.ui.order.openorder

import io.garvotix.exchange.trading.ui.entity.Contracts

/**
 * Order of the position lists: the newest position first (createAt descending); positions opened
 * at the same time by symbol, then long before short.
 */
class PositionComparator : Comparator<Contracts> {
    override fun compare(o1: Contracts, o2: Contracts): Int {
        val byTime = o2.createAt.compareTo(o1.createAt)
        if (byTime != 0) return byTime
        val bySymbol = o1.symbol.compareTo(o2.symbol)
        if (bySymbol != 0) return bySymbol
        return o1.isShort.compareTo(o2.isShort)
    }
}
