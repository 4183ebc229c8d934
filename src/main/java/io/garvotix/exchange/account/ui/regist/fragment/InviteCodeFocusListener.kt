package io.garvotix.exchange.account.ui.regist.fragment

import android.text.TextUtils
import android.view.View

/**
 * Focus listener of the invite code field: kind 7 the phone register form, kind 8 the SSO create
 * account form. Leaving the field with a code in it asks for that code's refund rate; any other
 * focus change hides the rate label.
 */
class InviteCodeFocusListener(
    private val fragment: Any,
    private val kind: Int
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (kind) {
            7 -> with(fragment as PhoneRegisterFragment) {
                val code = binding.etRecommend.text
                if (!hasFocus && !TextUtils.isEmpty(code)) {
                    registerViewModel.loadRefundRate(code)
                } else {
                    showRefundRate(null)
                }
            }
            else -> with(fragment as SsoCreateAccountFragment) {
                val code = binding.etRecommend.text.toString()
                if (!hasFocus && !TextUtils.isEmpty(code)) {
                    registerViewModel.loadRefundRate(code)
                } else {
                    showRefundRate(null)
                }
            }
        }
    }
}
