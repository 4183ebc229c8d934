/*
 * Routes a click of either kind, and every pull-to-refresh, to fragment.loadPositions, so each
 * trigger reloads the same position list.
 */
package io.garvotix.exchange.trading.copytrading.trader.detail

import android.view.View
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.garvotix.exchange.widget.ItemClickListener
import refresh.listeners.RefreshListener

internal class FollowPositionListener(private val fragment: FollowPositionFragment, private val kind: Int) : RefreshListener, ItemClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Both branches call the same loader, so the kind never changes the outcome.
            1 -> fragment.loadPositions()
            else -> fragment.loadPositions()
        }
    }
    override fun onRefresh(refreshLayout: SmartRefreshLayout) =  fragment.loadPositions()
}
