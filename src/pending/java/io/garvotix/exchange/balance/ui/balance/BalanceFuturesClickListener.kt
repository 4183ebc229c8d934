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
     * Every action type forwards the clicked view to onViewClick, so the view, not actionType,
     * decides what happens.
     */
    override fun onClick(v: View) {
        if (actionType == ACTION_BALANCE) {
            fragment.onViewClick(v)
        } else if (actionType == ACTION_SHARE_VISIBILITY) {
            fragment.onViewClick(v)
        } else {
            fragment.onViewClick(v)
        }
    }
}
