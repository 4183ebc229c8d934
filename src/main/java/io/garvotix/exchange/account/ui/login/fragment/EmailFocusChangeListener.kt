/*
 * Reacts to focus changes on the email login screen's inputs, with the behaviour chosen by type: 0
 * validates the email field once it loses focus, and any other value shows a keyboard warning when
 * the password field gains focus.
 */
package io.garvotix.exchange.account.ui.login.fragment

import android.view.View
import io.garvotix.exchange.utils.Utils
import io.fubit.exchange.R
import toast.ToastUtil
import app.display.EmailValidator

class EmailFocusChangeListener(
    val fragment: EmailLoginFragment,
    val type: Int
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (type) {
            0 -> {
                // Email input: validate the address when focus leaves
                fragment.binding.emailInput.onFocusChange(v, hasFocus)

                if (!hasFocus) {
                    val email = fragment.binding.emailInput.text
                    // A blank or whitespace-only address is not validated and gets its help text
                    // back, so an untouched field never shows the invalid-email error.
                    if (email.trim().isEmpty()) {
                        fragment.binding.emailInput.updateHelpText()
                        return
                    }

                    // The validator receives the untrimmed text, while the emptiness check above
                    // trimmed it.
                    if (!EmailValidator.isValid(email)) {
                        val invalidMsg = fragment.getString(R.string.app_login_enter_valid_email)
                        fragment.binding.emailInput.showError(invalidMsg)
                    } else {
                        fragment.binding.emailInput.updateHelpText()
                    }
                }
            }

            else -> {
                // Password input: warn about third-party keyboards
                if (hasFocus && Utils.isUsingCustomInputMethod(fragment.requireContext())) {
                    ToastUtil.show(fragment.getString(R.string.app_other_keyboards_warning))
                }
            }
        }
    }
}
