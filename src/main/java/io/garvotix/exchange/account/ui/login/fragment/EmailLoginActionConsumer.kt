/*
 * Consumes Rx emissions for the email login screen, with type 0 taking a Boolean that enables or
 * disables the login button and any other type handling a login tap by checking both inputs and
 * then submitting.
 */
package io.garvotix.exchange.account.ui.login.fragment

import app.analytics.Analytics
import android.text.TextUtils
import io.fubit.exchange.R
import io.reactivex.functions.Consumer
import toast.ToastUtil

class EmailLoginActionConsumer(
    val fragment: EmailLoginFragment,
    val type: Int
) : Consumer<Any> {

    override fun accept(value: Any) {
        when (type) {
            0 -> {
                // Enables the login button when both inputs are filled in
                val enable = value as Boolean
                fragment.binding.btnLogin.isEnabled = enable
            }

            else -> {
                // The account is trimmed but the password is not, so an account of only spaces
                // counts as empty while spaces inside a password are kept.
                val account = fragment.binding.emailInput.text.trim()
                val pwd = fragment.binding.passwordInput.text

                var canSubmitForm = true
                if (TextUtils.isEmpty(account) || TextUtils.isEmpty(pwd)) {
                    ToastUtil.show(fragment.resources.getString(R.string.app_login_input_account))
                    canSubmitForm = false
                }
                if (canSubmitForm) {
                    fragment.submitLogin()
                }
                // The analytics event is logged on every tap, whether or not the form was
                // submitted.
                val eventBundle = android.os.Bundle().apply { putString("category", "email") }
                Analytics.logEvent2(eventBundle, "登录按钮点击")
            }
        }
    }
}
