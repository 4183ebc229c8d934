/*
 * Handles the clicks on the login verification screen, with kind choosing the action: 0 switches
 * the verify method, 1 calls UIUtils.clipText on the Google code input, 2 submits the entered
 * codes, 3 opens the security reset help article, 4 sends an email code and any other value sends
 * a phone code. Requests go out through the fragment's sendListener. After a send, the field shows
 * a spinner until ResendCountdownObserver receives the countdown and replaces it.
 */
package io.garvotix.exchange.account.ui.login.fragment

import android.view.View
import io.garvotix.exchange.base.ui.verify.AuthSendType
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.exchange.utils.Utils
import app.util.HelpLinks

class VerifyClickListener(
    val fragment: LoginAuthVerifyFragment,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // Passes the switch view's tag, read as a string, to the fragment to choose the
                // next method.
                fragment.switchVerifyMethod(fragment.binding.tvSwitch.tag.toString())
            }
            1 -> {
                UIUtils.clipText(
                    fragment.binding.etGoogleCode.edContent,
                    fragment.requireContext(),
                )
            }
            2 -> {
                val instruction = fragment.verifyInstruction
                // With no listener or no instruction the click does nothing, and the keyboard
                // stays open.
                if (fragment.sendListener != null && instruction != null) {
                    // High verification sends the email, phone and Google codes together in a
                    // single call.
                    if (instruction.isHighVerify()) {
                        fragment.sendListener!!.submitWithdraw(
                            fragment.binding.etEmailCode.text,
                            fragment.binding.etPhoneCode.text,
                            fragment.binding.etGoogleCode.text,
                        )
                    } else if (fragment.binding.etEmailCode.visibility == View.VISIBLE) {
                        fragment.sendListener!!.submitVerification(AuthSendType.EMAIL, fragment.binding.etEmailCode.text)
                    } else if (fragment.binding.etPhoneCode.visibility == View.VISIBLE) {
                        fragment.sendListener!!.submitVerification(AuthSendType.PHONE, fragment.binding.etPhoneCode.text)
                    } else {
                        fragment.sendListener!!.submitVerification(AuthSendType.GA, fragment.binding.etGoogleCode.text)
                    }
                    // Runs only after one of the submit calls above.
                    Utils.hideKeyBoard(fragment.requireActivity())
                }
            }
            3 -> {
                HelpLinks.openSecurityResetArticle(fragment.getHostActivity())
            }
            4 -> {
                // The spinner is shown and the label cleared even when sendListener is null, so
                // without a listener the button stays blank until a countdown value arrives.
                if (fragment.sendListener != null) {
                    fragment.sendListener!!.sendVerifyCode(AuthSendType.EMAIL)
                }
                fragment.binding.etEmailCode.setProgressVisible(true)
                fragment.binding.etEmailCode.setActionButtonText("")
            }
            else -> {
                // Reached for every kind other than 0 to 4.
                if (fragment.sendListener != null) {
                    fragment.sendListener!!.sendVerifyCode(AuthSendType.PHONE)
                }
                fragment.binding.etPhoneCode.setProgressVisible(true)
                fragment.binding.etPhoneCode.setActionButtonText("")
            }
        }
    }
}
