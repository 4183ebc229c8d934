package io.garvotix.exchange.trading.ui.order.openorder.viewmodel

import io.garvotix.exchange.kline.entity.NowMyOrder

/**
 * Order of the open-order list: the most recently updated order first (lastExecTime
 * descending), then the later sequence number first.
 */
class CopyTradingClickListener : Comparator<NowMyOrder.DataBean> {
    override fun compare(o1: NowMyOrder.DataBean, o2: NowMyOrder.DataBean): Int {
        val byTime = o2.lastExecTime.compareTo(o1.lastExecTime)
        return if (byTime != 0) byTime else o2.seqNum.compareTo(o1.seqNum)
    }
}
