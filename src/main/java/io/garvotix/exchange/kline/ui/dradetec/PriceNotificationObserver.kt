/*
 * Keeps the create screen's form in step with its view model, and the type fixed at construction
 * picks which LiveData value is cast and handled. Type 0 refreshes the notification state, type 1
 * reconfigures the input for the chosen alert type, type 2 updates the frequency label, and any
 * other type handles the create response. Changing the alert type resets the value and frequency
 * and swaps the input's TextWatcher, which is kept on the activity so the previous one can be
 * removed.
 */
package io.garvotix.exchange.kline.ui.dradetec

import android.app.Activity
import android.text.InputType
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import app.datastate.DataResult
import io.garvotix.exchange.kline.ui.dradetec.type.FrequencyType
import io.garvotix.exchange.kline.ui.dradetec.type.NotificationType
import io.garvotix.exchange.widget.tradeinput.DecimalInputTextWatcher
import io.fubit.exchange.R
import toast.ToastUtil

class PriceNotificationObserver(val activity: PriceNotificationActivity, val type: Int) : Observer<Any?> {
    override fun onChanged(response: Any?) = when (type) {
        0 -> onNotificationSuccess(response as Int?)
        1 -> onAlertTypeChanged(response as NotificationType?)
        2 -> onFrequencyChanged(response as FrequencyType?)
        else -> onCreateSuccess(response as DataResult<*>)
    }

    private fun onNotificationSuccess(jumpable: Int?) {
        activity.updateNotificationState()
    }

    private fun onAlertTypeChanged(alterType: NotificationType?) {
        // A null or unmatched type leaves the label empty.
        val tips = when (alterType) {
            NotificationType.PRICE_RISES -> activity.resources.getString(R.string.app_noti_alert_type_price_rises)
            NotificationType.RISES_UP -> activity.resources.getString(R.string.app_noti_alert_type_rises_up)
            NotificationType.PRICE_DROP -> activity.resources.getString(R.string.app_noti_alert_type_rises_down)
            NotificationType.H24_RISES_UP -> activity.resources.getString(R.string.app_noti_alert_type_h24_rises_up)
            NotificationType.H24_PRICE_DROP -> activity.resources.getString(R.string.app_noti_alert_type_h24_rises_down)
            else -> ""
        }
        // Each alert type change starts from a clean form: frequency row shown, value cleared, and
        // frequency reset to once a day.
        activity.binding.llFrequency.setVisibility(View.VISIBLE)
        activity.binding.tvNotiType.setText(tips)
        activity.binding.edPrice.edContent.setText("")
        activity.viewModel.frequencyType.value = FrequencyType.ONCE_A_DAY

        val content: TextView = activity.binding.edPrice.edContent
        // Every type other than PRICE_RISES takes a percentage, with a % suffix, the second hint
        // and a decimal watcher whose first argument depends on isUP: a rising type gets (4, 2), a
        // falling one (2, 2).
        if (alterType != NotificationType.PRICE_RISES) {
            activity.binding.edPrice.setActionButtonText("%")
            activity.binding.edPrice.setHint(activity.resources.getString(R.string.app_noti_ed_hint_2))
            // A null type reaching this branch throws here, so the view model must hold a non-null
            // type.
            val finalIsUp = alterType!!.isUP
            // The old watcher is removed before the new one is added; otherwise both would act on
            // the same field.
            activity.textWatcher?.let { content.removeTextChangedListener(it) }
            activity.binding.edPrice.edContent.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            val watcher = DecimalInputTextWatcher(if (finalIsUp) 4 else 2, 2)
            activity.textWatcher = watcher
            content.addTextChangedListener(watcher)
            // The 24 h conditions are always sent as "always" (DradeTecViewModel): no frequency row.
            if (alterType!!.isH24) {
                activity.binding.llFrequency.setVisibility(View.GONE)
            }
        } else {
            // PRICE_RISES takes an absolute price: with a positive price scale, for example 2, a
            // decimal watcher is built with that scale, while scale 0 accepts digits only and
            // attaches no watcher.
            activity.binding.edPrice.setActionButtonText("")
            activity.binding.edPrice.setHint(activity.resources.getString(R.string.app_noti_ed_hint_1))
            val scale = PriceNotificationActivity.getPriceScale(activity.symbol)
            activity.textWatcher?.let { content.removeTextChangedListener(it) }
            if (scale > 0) {
                activity.binding.edPrice.edContent.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                val watcher = DecimalInputTextWatcher(DecimalInputTextWatcher.Type.decimal, scale)
                activity.textWatcher = watcher
                content.addTextChangedListener(watcher)
            } else {
                activity.binding.edPrice.edContent.inputType = InputType.TYPE_CLASS_NUMBER
            }
        }
    }

    /**
     * Only ONLY_ONCE shows the extra tip; a null value leaves the views unchanged.
     */
    private fun onFrequencyChanged(triggerRule: FrequencyType?) {
        when (triggerRule) {
            FrequencyType.ALWAYS -> {
                activity.binding.tvFrequency.setText(activity.resources.getString(R.string.app_noti_frequency_aways))
                activity.binding.tvOnlyOnceTip.setVisibility(View.GONE)
            }
            FrequencyType.ONCE_A_DAY -> {
                activity.binding.tvFrequency.setText(activity.resources.getString(R.string.app_noti_frequency_once_a_day))
                activity.binding.tvOnlyOnceTip.setVisibility(View.GONE)
            }
            FrequencyType.ONLY_ONCE -> {
                activity.binding.tvFrequency.setText(activity.resources.getString(R.string.app_noti_frequency_only_once))
                activity.binding.tvOnlyOnceTip.setVisibility(View.VISIBLE)
            }
            null -> {}
        }
    }

    private fun onCreateSuccess(it: DataResult<*>) {
        // Errors go to handleErrorToast first; on success the from_kline extra, which defaults to
        // true, either opens the detail screen or returns RESULT_OK, then the screen finishes and
        // shows the created toast.
        activity.handleErrorToast(it)
        if (it.isSuccess) {
            if (activity.intent.getBooleanExtra("from_kline", true)) {
                NotificationDetailLauncher.launch(activity, activity.symbol)
            } else {
                activity.setResult(Activity.RESULT_OK)
            }
            activity.finish()
            ToastUtil.show(activity.resources.getString(R.string.app_noti_create_success))
        }
    }
}
