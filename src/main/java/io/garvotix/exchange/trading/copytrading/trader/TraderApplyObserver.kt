/*
 * Reacts to trader-application LiveData results by kind: 0 handles the current application status
 * and any other kind handles the submit response. Both pass the result to updateLoading first and
 * change the form only on success.
 */
package io.garvotix.exchange.trading.copytrading.trader

import androidx.lifecycle.Observer
import app.datastate.DataResult
import io.garvotix.exchange.trading.copytrading.entity.TraderApplyStatus
import io.garvotix.exchange.utils.UIUtils
import io.fubit.exchange.R
import toast.ToastUtil

class TraderApplyObserver(
    private val activity: TraderApplyActivity,
    private val kind: Int
) : Observer<Any> {
    override fun onChanged(t: Any) {
        when (kind) {
            0 -> {
                val result = t as DataResult<*>
                activity.updateLoading(result, true)
                if (result.isSuccess) {
                    val info = result.data as TraderApplyStatus
                    // An application already on file refills the form with the stored email and
                    // telegram, shows the success tip, hides the error tip and disables submit.
                    if (info.isInit) {
                        activity.binding.email.setText(info.email)
                        activity.binding.telegram.setText(info.telegram)
                        UIUtils.makeVisibility(activity.binding.tvSuccessTips)
                        UIUtils.makeGone(activity.binding.tvErrorTips)
                        activity.binding.btnSubmit.isEnabled = false
                    } else if (info.status == "rejected") {
                        UIUtils.makeVisibility(activity.binding.tvErrorTips)
                        activity.binding.tvErrorTips.text = info.reason
                    } else if (info.status == "approved") {
                        // An approved status closes the screen.
                        activity.finish()
                    }
                }
            }
            else -> {
                val result = t as DataResult<*>
                activity.updateLoading(result, true)
                if (result.isSuccess) {
                    // A successful submit toasts and then puts the form into the same state as an
                    // application already on file.
                    ToastUtil.show(activity.getString(R.string.app_post_success))
                    UIUtils.makeVisibility(activity.binding.tvSuccessTips)
                    UIUtils.makeGone(activity.binding.tvErrorTips)
                    activity.binding.btnSubmit.isEnabled = false
                }
            }
        }
    }

}
