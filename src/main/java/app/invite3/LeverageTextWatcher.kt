package app.invite3

import android.text.Editable
import android.text.TextWatcher
import io.garvotix.exchange.account.ui.regist.fragment.EmailRegisterVerifyFragment
import io.garvotix.exchange.account.ui.regist.fragment.PhoneRegisterVerifyFragment

/**
 * Watches the code field of a register verify page: kind 1 the email page, kind 2 the phone page.
 * The confirm button is enabled once at least six characters (the code length) are typed.
 */
class LeverageTextWatcher(private val target: Any, private val kind: Int) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val complete = (s?.toString()?.trim()?.length ?: 0) >= CODE_LENGTH
        when (kind) {
            1 -> (target as EmailRegisterVerifyFragment).binding.confirmButton.isEnabled = complete
            else -> (target as PhoneRegisterVerifyFragment).binding.confirmButton.isEnabled = complete
        }
    }

    companion object {
        private const val CODE_LENGTH = 6
    }
}
