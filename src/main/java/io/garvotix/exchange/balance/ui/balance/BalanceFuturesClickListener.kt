package io.garvotix.exchange.balance.ui.balance

import android.view.View

internal class BalanceFuturesClickListener(
    private val fragment: BalanceFuturesFragment,
    private val actionType: Int
) : View.OnClickListener {

    companion object {
        private const val ACTION_BALANCE = 0
        private const val ACTION_SHARE_VISIBILITY = 1
    }

    /**
     * Every action type forwards the clicked view to onExplainClick, so the view, not actionType,
     * decides what happens.
     */
    override fun onClick(v: View) {
        if (actionType == ACTION_BALANCE) {
            fragment.onExplainClick(v)
        } else if (actionType == ACTION_SHARE_VISIBILITY) {
            fragment.onExplainClick(v)
        } else {
            fragment.onExplainClick(v)
        }
    }
}
