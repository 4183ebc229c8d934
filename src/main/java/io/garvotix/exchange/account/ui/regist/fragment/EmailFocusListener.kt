package io.garvotix.exchange.account.ui.regist.fragment

import android.text.TextUtils
import android.view.View

/**
 * One listener serves two roles: mode 0 (the invite code field) drives the refund-rate flow, and
 * any other mode drives the email input's focus styling and validation.
 */
class EmailFocusListener(
    val emailRegisterFragment: EmailRegisterFragment,
    val mode: Int
): View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        with(emailRegisterFragment) {
            when(mode){
                0->{
                    registerViewModel.emailTextLiveData.value = binding.etRecommend.text
                    // The invite code's refund rate is requested only when the field loses focus
                    // with text in it. Any other focus change clears the refund rate.
                    if (!hasFocus && !TextUtils.isEmpty(binding.etRecommend.text)) {
                        registerViewModel.loadRefundRate(binding.etRecommend.text)
                    } else {
                        showRefundRate(null)
                    }
                }
                else->{
                    // This listener replaces the field's own one, so its clear-icon rule is
                    // applied here: the icon shows only while focused with text in the field.
                    binding.etEmail.binding.ivClear.visibility =
                        if (hasFocus && !TextUtils.isEmpty(binding.etEmail.text)) View.VISIBLE else View.GONE
                    if (!hasFocus) validateEmail()
                }
            }
        }
    }
}
