/*
 * Gathers the detail screen's callbacks in one object: closing finishes the activity, the state
 * view's button opens the app's notification settings through JPush, an item click reloads the
 * symbol's alert rules, and a delete tap removes one rule.
 */
package io.garvotix.exchange.kline.ui.dradetec

import android.view.View
import app.text.model.ButtonClickListener
import callback.CloseListener
import cn.jiguang.privates.push.api.JPushPrivatesApi
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import io.garvotix.exchange.widget.ItemClickListener
import io.fubit.exchange.R

class NotificationDetailListener(val activity: NotificationDetailActivity) : CloseListener, ButtonClickListener, ItemClickListener, OnItemChildClickListener {
    override fun onClose() {
        activity.finish()
    }

    override fun onButtonClick() {
        JPushPrivatesApi.goToAppNotificationSettings(activity)
    }

    override fun onClick(view: View?) {
        activity.viewModel.loadAlertRules(activity.symbol)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.ib_delete) {

            // Stale positions are ignored; the rule is removed from ruleList and the adapter is
            // notified before the delete request, so the row goes away without waiting for the
            // server.
            if (position < 0 || position >= adapter.data.size) return
            val uid = activity.ruleList.removeAt(position)
            adapter.notifyItemRemoved(position)
            activity.viewModel.deleteAlertRule(uid.id!!)
        }
    }
}
