/*
 * Handles clicks on the phone link-account screen, with kind picking the action: 0 opens country
 * search for a result, 1 opens phone password reset, and any other value validates the form and
 * then links. The country code is checked first and the phone number only if it passes, so one
 * click shows at most one error.
 */
package app.account

import android.content.Intent
import android.text.TextUtils
import android.view.View

import io.garvotix.exchange.account.ui.countr.SearchCountryActivity
import io.garvotix.exchange.account.ui.login.linkaccount.LinkPhoneAccountFragment
import io.garvotix.exchange.account.ui.login.reset.FindPasswordActivity
import io.garvotix.exchange.account.ui.regist.util.RegisterContent.RegisterType
import io.garvotix.exchange.databinding.FmSsoLoginLinkPhoneAccountBinding
import io.fubit.exchange.R
import app.display.EmailValidator

class LinkPhoneClickListener(private val fragment: LinkPhoneAccountFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // The chosen country comes back through the fragment's activity result callback
                // under request code 102.
                fragment.startActivityForResult(
                    Intent(fragment.obtainContext(), SearchCountryActivity::class.java), 102
                )
            }

            1 -> {
                FindPasswordActivity.start(fragment.requireActivity(), RegisterType.PHONE_RESET)
            }

            else -> {
                val binding: FmSsoLoginLinkPhoneAccountBinding = fragment.binding
                // Starts true and is cleared by any failed check; linkAccount runs only if it is
                // still true.
                var isVerifyOk = true
                // "——" is shown while no country has been chosen
                if (TextUtils.isEmpty(binding.phoneInput.tvCountryCode.text.toString()) || TextUtils.equals(
                        binding.phoneInput.tvCountryCode.text.toString(),
                        "——"
                    )
                ) {
                    binding.phoneInput.showError(fragment.resources.getString(R.string.app_input_country_region))
                    isVerifyOk = false
                }
                else {
                    val phone: String = binding.phoneInput.edContent.text.toString()
                    // Trimming every character at or below a space also removes tabs and control
                    // characters, so such input counts as empty; that case refreshes the help text
                    // instead of showing an error.
                    if (phone.trim { it <= ' ' }.isEmpty()) {
                        isVerifyOk = false
                        binding.phoneInput.edContent.requestFocus()
                        binding.phoneInput.updateHelpText()
                    }
                    else if (EmailValidator.isValidPhone(phone)) {
                        binding.phoneInput.updateHelpText()
                    }
                    else {
                        isVerifyOk = false
                        val message = fragment.getString(R.string.app_login_enter_valid_phone)
                        binding.phoneInput.edContent.requestFocus()
                        binding.phoneInput.showError(message)
                    }
                }
                if (isVerifyOk) {
                    fragment.linkAccount()
                }
            }
        }
    }

}
