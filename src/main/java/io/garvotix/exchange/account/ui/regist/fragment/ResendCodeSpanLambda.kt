/*
 * Builds the countdown text for the phone verification screen: a plain string, then a resend label
 * in the primary colour that calls the fragment's startCaptcha when clicked.
 */
package io.garvotix.exchange.account.ui.regist.fragment

import io.garvotix.exchange.utils.DslSpannableStringBuilder
import io.fubit.exchange.R

class ResendCodeSpanLambda(private val phoneRegisterVerifyFragment: PhoneRegisterVerifyFragment) :
    Function1<DslSpannableStringBuilder, Unit> {

    override fun invoke(builder: DslSpannableStringBuilder) {
        val textNotReceive = phoneRegisterVerifyFragment.getString(R.string.app_f_count_down_not_receive)
        builder.addText(textNotReceive)

        val resendBtn = phoneRegisterVerifyFragment.getString(R.string.app_f_count_down_resend)
        builder.addText(resendBtn) {
            // requireContext throws if the fragment is detached when the builder runs, so build
            // this text only while the fragment is attached.
            setColor(phoneRegisterVerifyFragment.requireContext().getColor(R.color.f_primary1))
            onClick {
                phoneRegisterVerifyFragment.startCaptcha()
            }
        }
    }
}
