/*
 * Pushes each emitted search keyword, together with the activity's trader flag, into the first
 * TraderSearchFragment attached to the activity, then starts a load with loadData(true). The
 * first() call throws if no such fragment is attached.
 */
package io.garvotix.exchange.trading.copytrading.trader

import kotlinx.coroutines.flow.FlowCollector

class TraderSearchFlowCollector(private val activity: TraderSearchActivity) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        val fragment =
            activity.supportFragmentManager.fragments.map { it as? TraderSearchFragment }
                .filterNotNull().first()
        val isTrader: Boolean = activity.isTrader
        fragment.key = value
        fragment.isTrader = isTrader
        fragment.adapter().setTrader(isTrader)
        fragment.loadData(true)
    }
}
