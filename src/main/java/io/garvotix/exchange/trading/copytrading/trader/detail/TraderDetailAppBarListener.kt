/*
 * Shows the trader detail activity's title view only when the app bar is fully collapsed. The
 * expanded state and any in-between state hide it, so the title appears only once the header has
 * scrolled out of view.
 */
package io.garvotix.exchange.trading.copytrading.trader.detail

import com.google.android.material.appbar.AppBarLayout
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.exchange.widget.listener.AppBarStateChangeListener

class TraderDetailAppBarListener(val activity: TraderDetailActivity) :
    AppBarStateChangeListener() {

    override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
        if (state === State.EXPANDED) {
            UIUtils.makeGone(activity.binding.tvTitle)
        } else if (state === State.COLLAPSED) {
            UIUtils.makeVisibility(activity.binding.tvTitle)
        } else {
            //中间状态
            UIUtils.makeGone(activity.binding.tvTitle)
        }
    }
}
