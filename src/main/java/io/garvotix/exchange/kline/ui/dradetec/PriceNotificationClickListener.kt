/*
 * Dispatches taps on the price notification create screen by a type fixed at construction. Types 0
 * to 3 hide the keyboard and close, open the alert type picker, open the frequency picker, or
 * submit the rule; any other type opens the symbol's rule list for a result.
 */
package io.garvotix.exchange.kline.ui.dradetec

import android.content.Intent
import android.os.Bundle
import android.view.View
import io.garvotix.exchange.kline.ui.dradetec.dialog.DialogChooseFrequency
import io.garvotix.exchange.kline.ui.dradetec.dialog.DialogChooseNotiType
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.Utils

class PriceNotificationClickListener(val activity: PriceNotificationActivity, val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                Utils.hideKeyBoard(activity)
                activity.finish()
            }
            1 -> {
                // The dialog receives the current selection as its "type" argument; the !! throws
                // if the LiveData has no value, so the view model must set one before this tap.
                val notiType = activity.viewModel.notificationType.value!!
                DialogChooseNotiType().apply {
                    arguments = Bundle().apply { putSerializable("type", notiType) }
                }.show(activity.supportFragmentManager, "dct")
            }
            2 -> {
                val frequencyType = activity.viewModel.frequencyType.value!!
                DialogChooseFrequency().apply {
                    arguments = Bundle().apply { putSerializable("type", frequencyType) }
                }.show(activity.supportFragmentManager, "dcf")
            }
            3 -> activity.let { instance ->
                val alterValue = DecimalUtil.getSafeDouble(instance.binding.edPrice.edContent.text.toString())
                instance.viewModel.postRules(instance.symbol, instance.getCurrentPrice(), PriceNotificationActivity.getPriceScale(instance.symbol), alterValue)
            }
            else -> activity.startActivityForResult(Intent(activity, PriceNotificationListActivity::class.java).apply { putExtra("symbol", activity.symbol) }, PriceNotificationListActivity.REQUEST_CODE)
        }
    }
}
