/*
 * Reacts to LiveData updates on the detail screen, and the type fixed at construction decides how
 * the untyped value is cast and handled. Type 0 refreshes the notification state, type 1 rebuilds
 * the rule list from a fetch result, and any other type sets RESULT_OK on the activity after a
 * successful create.
 */
package io.garvotix.exchange.kline.ui.dradetec

import android.app.Activity
import androidx.lifecycle.Observer
import app.datastate.DataResult
import io.garvotix.exchange.base.entity.BaseHttpResult
import io.garvotix.exchange.kline.ui.dradetec.entity.PriceNotificationEntity

class NotificationDetailObserver(val activity: NotificationDetailActivity, val type: Int) : Observer<Any?> {
    override fun onChanged(response: Any?) = when (type) {
        0 -> onNotificationSuccess(response as Int?)
        1 -> onData(response as DataResult<BaseHttpResult<List<PriceNotificationEntity>>>)
        else -> onCreateSuccess(response as DataResult<*>)
    }

    private fun onNotificationSuccess(jumpable: Int?) {
        activity.updateNotificationState()
    }

    private fun onData(it: DataResult<BaseHttpResult<List<PriceNotificationEntity>>>) {
        activity.updateLoading(it, true)
        activity.binding.stateView.showResult(it, NotificationDetailListener(activity))
        if (it.isSuccess) {
            // The list is cleared first so a reload never duplicates rows; only the first entry's
            // rules are shown, and an empty rule list switches the state view to its empty view.
            activity.ruleList.clear()
            val list = it.data.data
            if (list.isNotEmpty()) {
                val items = it.data.data
                val rules = items[0].userCoinPriceAlertRuleInfo
                if (rules.isNullOrEmpty()) activity.binding.stateView.showEmpty() else {
                    activity.ruleList.addAll(rules)
                }
            }
            activity.mAdapter.notifyDataSetChanged()
        }
    }

    private fun onCreateSuccess(it: DataResult<*>) {
        if (it.isSuccess) {
            activity.setResult(Activity.RESULT_OK)
        }
    }
}
