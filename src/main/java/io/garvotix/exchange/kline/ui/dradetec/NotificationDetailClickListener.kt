/*
 * Handles taps on the notification detail screen, choosing the action by the type fixed at
 * construction.
 */
package io.garvotix.exchange.kline.ui.dradetec

import android.content.Intent
import android.view.View
import io.fubit.exchange.R
import toast.ToastUtil

class NotificationDetailClickListener(val activity: NotificationDetailActivity, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> activity.startActivityForResult(Intent(activity, PriceNotificationListActivity::class.java).apply { putExtra("symbol", activity.symbol) }, PriceNotificationListActivity.REQUEST_CODE)
            else -> if (activity.binding.recyclerView.adapter?.itemCount!! >= 5) {
                ToastUtil.show(activity.resources.getString(R.string.app_noti_max))
            } else {
                PriceNotificationLauncher.launch(activity, activity.symbol, false)
            }
        }
    }
}
