/*
 * Makes a clickable span inside the email sign-up agreement text that opens a help page through
 * the owning fragment's activity. Mode 0 opens the privacy policy and every other mode opens the
 * service terms. Drawing ignores the mode, so both links render in f_primary1 with no underline.
 */
package io.garvotix.exchange.account.ui.regist.fragment

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.util.HelpLinks
import io.fubit.exchange.R

class EmailAgreementSpan(
    val emailRegisterFragment: EmailRegisterFragment,
    val mode: Int
):ClickableSpan(){
    override fun onClick(widget: View) {
        with(emailRegisterFragment) {
            when(mode){
                0->{
                    // requireActivity throws if the fragment is no longer attached when the span
                    // is tapped.
                    HelpLinks.openPrivacyPolicy(requireActivity())
                }
                else->{
                    HelpLinks.openServiceTerms(requireActivity())
                }
            }
        }
    }
    override fun updateDrawState(ds: TextPaint) {
        with(emailRegisterFragment) {
            when(mode){
                0->{
                    ds.color = resources.getColor(R.color.f_primary1)
                    ds.isUnderlineText = false
                }
                else->{
                    ds.color = resources.getColor(R.color.f_primary1)
                    ds.isUnderlineText = false
                }
            }
        }
    }
}
