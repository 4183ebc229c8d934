/*
 * Handles two event streams for the phone login form, chosen by kind: kind 0 takes a Boolean and
 * toggles the login button, and any other kind treats the event as a submit tap. The submit path
 * checks the country code first, then the phone number, and starts the fragment's captcha only
 * when both pass.
 */
package io.garvotix.exchange.account.ui.login.fragment

import app.analytics.Analytics
import android.text.TextUtils
import io.fubit.exchange.R
import io.reactivex.functions.Consumer
import app.display.EmailValidator

class PhoneLoginClickConsumer(
    val fragment: PhoneLoginFragment,
    val kind: Int,
) : Consumer<Any> {
    override fun accept(t: Any?) {
        when (kind) {
            // Kind 0 expects a Boolean payload; any other type throws ClassCastException on the
            // cast below.
            0 -> {
                //登录按钮是否可用
                val enable = t as Boolean
                fragment.binding.btnLogin.isEnabled = enable
            }
            else -> {
                //校验国家和手机号后提交登录
                val countryCode = fragment.binding.asdPhone.tvCountryCode.text.toString()
                // An empty country code or the fixed placeholder value falls through to the
                // country error at the end; the payload t is never read on this path.
                if (!TextUtils.isEmpty(countryCode) && !TextUtils.equals(countryCode, "\u2014\u2014")) {
                    val phone = fragment.binding.asdPhone.edContent.text.toString()
                    var valid = true
                    // Blank means empty after trimming every character at or below space, so a
                    // phone of only spaces counts as missing and shows help text instead of the
                    // invalid-phone error.
                    if (phone.trim { it <= ' ' }.isEmpty()) {
                        fragment.binding.asdPhone.edContent.requestFocus()
                        fragment.binding.asdPhone.updateHelpText()
                        fragment.binding.asdPhone.updateHelpText()
                        valid = false
                    } else if (EmailValidator.isValidPhone(phone)) {
                        fragment.binding.asdPhone.updateHelpText()
                    } else {
                        val message = fragment.getString(R.string.app_login_enter_valid_phone)
                        fragment.binding.asdPhone.edContent.requestFocus()
                        fragment.binding.asdPhone.showError(message)
                        valid = false
                    }
                    if (valid) {
                        fragment.startCaptcha()
                    }
                    // The click is logged whenever a country is set, even when the phone check
                    // failed, and the return keeps the country error from showing.
                    val bundle = android.os.Bundle().apply { putString("category", "phone") }
                    Analytics.logEvent2(bundle, "\u767b\u5f55\u6309\u94ae\u70b9\u51fb")
                    return
                }
                val message = fragment.resources.getString(R.string.app_input_country_region)
                fragment.binding.asdPhone.showError(message)
            }
        }
    }
}
