package callbacks

import android.view.View
import app.util.HelpLinks
import io.garvotix.exchange.base.ui.verify.AuthSendType
import io.garvotix.exchange.base.ui.verify.AuthVerifyDialogFragment
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.exchange.utils.Utils

/**
 * Click handler of the verify dialog, chosen by kind: 0 switches to the method the switch row's tag
 * names, 1 toggles between the GA and phone fields, 2 sends the email code, 3 sends the SMS code,
 * 4 closes, 5 pastes into the GA field, 6 submits, 7 opens the lost-device help.
 */
class DecimalComparator(
    val fragment: AuthVerifyDialogFragment,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val binding = fragment.binding
        when (kind) {
            0 -> fragment.switchVerifyMode(binding.tvSwitch.tag.toString())
            1 -> {
                // GA is shown first; the first tap brings the phone field.
                val tag = binding.tvSwitch.tag?.toString() ?: "2fa_sms"
                fragment.switchVerifyMode(tag)
            }
            2 -> {
                fragment.callback?.onSendCode(AuthSendType.EMAIL)
                // The countdown observer clears the progress on its next value.
                binding.etEmailCode.setProgressVisible(true)
                binding.etEmailCode.setActionButtonText("")
            }
            3 -> {
                fragment.callback?.onSendCode(AuthSendType.PHONE)
                binding.etPhoneCode.setProgressVisible(true)
                binding.etPhoneCode.setActionButtonText("")
            }
            4 -> {
                fragment.callback?.onDismiss()
                fragment.dismissAllowingStateLoss()
            }
            5 -> UIUtils.clipText(binding.etGoogleCode.edContent, fragment.requireContext())
            6 -> {
                val callback = fragment.callback ?: return
                val googleCode = if (binding.etGoogleCode.visibility == View.VISIBLE) binding.etGoogleCode.text else ""
                val emailCode = if (binding.etEmailCode.visibility == View.VISIBLE) binding.etEmailCode.text else ""
                val smsCode = if (binding.etPhoneCode.visibility == View.VISIBLE) binding.etPhoneCode.text else ""
                // Login verification and a server instruction take all visible codes together;
                // otherwise the one visible field decides the channel, GA before phone and email.
                if (fragment.isLoginVerify || fragment.verifyInstruction != null) {
                    callback.onVerify(googleCode, emailCode, smsCode)
                } else if (binding.etGoogleCode.visibility == View.VISIBLE) {
                    callback.onCodeChanged(AuthSendType.GA, googleCode)
                } else if (binding.etPhoneCode.visibility == View.VISIBLE) {
                    callback.onCodeChanged(AuthSendType.PHONE, smsCode)
                } else {
                    callback.onCodeChanged(AuthSendType.EMAIL, emailCode)
                }
                Utils.hideKeyBoard(fragment.requireActivity())
            }
            else -> HelpLinks.openSecurityResetArticle(fragment.requireActivity())
        }
    }
}
