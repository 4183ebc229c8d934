/*
 * Updates the action button of one verification-code field on LoginAuthVerifyFragment from a Long
 * countdown stream; kind 0 targets the email field and any other value targets the phone field.
 * When the fragment's verifyInstruction reports high verification, the observer drives the field
 * itself: positive values show the remaining seconds with the button disabled, exactly -100
 * restores the initial send label, and any other value offers resend. Otherwise it hands the value
 * to fragment.updateCountDown with the matching AuthSendType. The fragment's binding must still be
 * available whenever onChanged fires.
 */
package io.garvotix.exchange.account.ui.login.fragment

import android.view.View
import androidx.lifecycle.Observer
import io.garvotix.exchange.base.ui.verify.AuthSendType
import io.fubit.exchange.R

/**
 * Holds the fragment it updates and a kind that fixes which field is driven for the observer's
 * whole life.
 */
class ResendCountdownObserver(
    val fragment: LoginAuthVerifyFragment,
    val kind: Int,
) : Observer<Long> {
    /**
     * Called with each countdown tick; the same three-way split on time is repeated for the email
     * and phone fields.
     */
    override fun onChanged(time: Long) {
        when (kind) {
            0 -> {
                // A null verifyInstruction compares unequal to true, so it takes the
                // updateCountDown path rather than this one.
                if (fragment.verifyInstruction?.isHighVerify() == true) {
                    // Hides the spinner that VerifyClickListener shows when a send starts, so the
                    // first tick after a send replaces it with the label.
                    fragment.binding.etEmailCode.setProgressVisible(false)
                    // For example, time 42 shows "42s" and disables the button so no second send
                    // can start during the countdown.
                    if (time > 0) {
                        fragment.binding.etEmailCode.actionText.isEnabled = false
                        fragment.binding.etEmailCode.setActionButtonText(time.toString() + "s")
                        fragment.binding.etEmailCode.setActionButtonTextColor(
                            fragment.resources.getColor(R.color.f_primary1, null)
                        )
                    } else if (time == -100L) {
                        // Only the exact value -100 reaches this branch; it re-enables the button,
                        // shows the send label and forces the action text visible again.
                        fragment.binding.etEmailCode.actionText.isEnabled = true
                        fragment.binding.etEmailCode.setActionButtonText(fragment.getString(R.string.app_withdraw_send))
                        fragment.binding.etEmailCode.setActionButtonTextColor(
                            fragment.requireContext().getColor(R.color.f_primary1)
                        )
                        fragment.binding.etEmailCode.setProgressVisible(false)
                        fragment.binding.etEmailCode.actionText.visibility = View.VISIBLE
                    } else {
                        // Zero and every negative value other than -100 land here and show the
                        // resend label with the button enabled.
                        fragment.binding.etEmailCode.actionText.isEnabled = true
                        fragment.binding.etEmailCode.setActionButtonText(fragment.resources.getString(R.string.app_account_email_resend))
                        fragment.binding.etEmailCode.setActionButtonTextColor(
                            fragment.resources.getColor(R.color.f_primary1, null)
                        )
                    }
                } else {
                    fragment.updateCountDown(time, AuthSendType.EMAIL)
                }
            }
            else -> {
                // Same handling as the email branch, applied to the phone field.
                if (fragment.verifyInstruction?.isHighVerify() == true) {
                    fragment.binding.etPhoneCode.setProgressVisible(false)
                    if (time > 0) {
                        fragment.binding.etPhoneCode.actionText.isEnabled = false
                        fragment.binding.etPhoneCode.setActionButtonText(time.toString() + "s")
                        fragment.binding.etPhoneCode.setActionButtonTextColor(
                            fragment.resources.getColor(R.color.f_primary1, null)
                        )
                    } else if (time == -100L) {
                        fragment.binding.etPhoneCode.actionText.isEnabled = true
                        fragment.binding.etPhoneCode.setActionButtonText(fragment.resources.getString(R.string.app_withdraw_send))
                        fragment.binding.etPhoneCode.setActionButtonTextColor(
                            fragment.resources.getColor(R.color.f_primary1, null)
                        )
                        fragment.binding.etPhoneCode.setProgressVisible(false)
                        fragment.binding.etPhoneCode.actionText.visibility = View.VISIBLE
                    } else {
                        fragment.binding.etPhoneCode.actionText.isEnabled = true
                        // Uses the same resend string resource as the email branch.
                        fragment.binding.etPhoneCode.setActionButtonText(fragment.resources.getString(R.string.app_account_email_resend))
                        fragment.binding.etPhoneCode.setActionButtonTextColor(
                            fragment.resources.getColor(R.color.f_primary1, null)
                        )
                    }
                } else {
                    // Leaves the countdown display to the fragment when high verification is not
                    // required.
                    fragment.updateCountDown(time, AuthSendType.PHONE)
                }
            }
        }
    }
}
