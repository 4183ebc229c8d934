/*
 * Reacts to registration LiveData results for RegisterActivity, with an eventType fixed at
 * construction deciding which result stream this instance handles. For email or phone submissions,
 * a successful result opens the verify screen with the matching register type and the view model's
 * current registerContent; a failed result does nothing here. Any other eventType reads the value
 * as an IP-limit check. When that check says the region is restricted, it shows a one-button
 * dialog whose text bolds the country name and colours the country-list phrase, making it
 * clickable.
 */
package app.register.ui

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import androidx.lifecycle.Observer
import app.datastate.DataResult
import app.text.model.ButtonClickListener
import app.datastate.StatusResult
import io.garvotix.exchange.account.ui.regist.RegisterActivity
import io.garvotix.exchange.account.ui.regist.entity.IpLimitResult
import io.garvotix.exchange.account.ui.regist.util.RegisterContent
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment
import io.garvotix.exchange.utils.SpannableStringUtil
import io.fubit.exchange.R
import bind.SpanClickAction

class RegisterObserver(
    private val activity: RegisterActivity,
    private val eventType: Int
) : Observer<Any?> {

    companion object {
        private const val TYPE_EMAIL = 0
        private const val TYPE_PHONE = 1
    }

    override fun onChanged(t: Any?) {
        when (eventType) {
            TYPE_EMAIL -> {
                // Every branch casts the value to DataResult, so any other type throws
                // ClassCastException; only isSuccess is read here.
                val result: StatusResult = t as DataResult<*>
                if (result.isSuccess) {
                    RegisterVerifyLauncher.startRegisterVerify(
                        activity, RegisterContent.RegisterType.EMAIL_REGISTER,
                        activity.registerViewModel.registerContent
                    )
                }
            }
            TYPE_PHONE -> {
                val result: StatusResult = t as DataResult<*>
                if (result.isSuccess) {
                    RegisterVerifyLauncher.startRegisterVerify(
                        activity,
                        RegisterContent.RegisterType.PHONE_REGISTER,
                        activity.registerViewModel.registerContent
                    )
                }
            }
            else -> {
                val dataResult: DataResult<*> = t as DataResult<*>
                // A failed check or null data shows nothing, leaving the user on the register
                // screen.
                if (dataResult.isSuccess && dataResult.data != null) {
                    val ipLimitResult: IpLimitResult = dataResult.data as IpLimitResult
                    if (ipLimitResult.isRestricted) {
                        val tipText: String = activity.getString(R.string.register_ip_limit_tip)
                        // The resource text is a format string whose placeholder is filled with
                        // countryName.
                        val tip: String = String.format(tipText, ipLimitResult.countryName)
                        val countriesText: String =
                            activity.getString(R.string.register_ip_limit_country_list)
                        // The returned SpannableString is reused below, so the bold and click
                        // spans sit on top of the colour span.
                        val ssb: SpannableString =
                            SpannableStringUtil.applayColor(
                                tip,
                                countriesText,
                                activity.resources
                                    .getColor(R.color.f_primary1)
                            )
                        // Only the first occurrence is bolded: for example, a name of length 5
                        // found at index 20 makes the span run from 20 to 25.
                        val countryNameStart: Int =
                            tip.indexOf(ipLimitResult.countryName, 0)
                        ssb.setSpan(
                            StyleSpan(Typeface.BOLD),
                            countryNameStart,
                            countryNameStart + ipLimitResult.countryName.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // The click span is added only when the country-list phrase appears in the
                        // formatted tip, so a tip without it has no link.
                        if (tip.contains(countriesText)) {
                            val start: Int = tip.indexOf(countriesText, 0)
                            ssb.setSpan(
                                SpanClickAction(activity, 1),
                                start, start + countriesText.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }

                        // With cancel hidden, the only way out is the OK button, which finishes
                        // the activity, so registration cannot continue from this dialog.
                        val dialog = SampleDialogFragment.newInstance()
                        dialog.hideCancelButton = true
                        dialog.hideCancelButton = true

                        dialog.title = activity.getString(R.string.register_ip_limit_regist)
                        dialog.content = ssb
                        dialog.okText = activity.getString(R.string.app_back)
                        dialog.buttonClickListener =
                            ButtonClickListener { activity.finish() }
                        dialog.show(activity.supportFragmentManager, "SampleDialogFragment")
                    }
                }
            }
        }
    }
}
