/*
 * Routes clicks on the follow-order process screen to one of four actions, picked by the
 * clickState fixed at construction. States 0 and 1 open the take-profit/stop-loss sheet, state 2
 * passes the follow info to the activity's stop-copy launcher, and any other value flips the
 * activity's toggle.
 */
package io.garvotix.exchange.trading.copytrading.myfollow.process

import android.view.View

internal class FollowOrderProcessClickListener(
    private val activity: FollowOrderProcessActivity,
    private val clickState: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (clickState) {
            0 -> {
                // Does nothing while followInfo is still null, so clicks before the data arrives
                // are ignored.
                activity.followInfo?.let {
                    TakeProfitStopLossSettingBottomDialog.open(it, activity = activity)
                }
            }
            1 -> {
                activity.followInfo?.let {
                    TakeProfitStopLossSettingBottomDialog.open(it, activity = activity)
                }
            }
            2 -> {
                activity.followInfo?.let {
                    activity.stopCopyTradeLaunch.launch(it)
                }
            }
            else -> {
                // The flag is stored on the activity before the view update, so a second click
                // toggles back.
                activity.isToggled = !activity.isToggled
                activity.updateToggleState(activity.isToggled)
            }
        }
    }
}
