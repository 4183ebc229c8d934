/*
 * Handles taps and styling for the agreement links in the phone register text. onClick opens the
 * service terms for type 0 and the privacy policy otherwise, each through the fragment's host
 * activity.
 */
package io.garvotix.exchange.account.ui.regist.fragment

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.util.HelpLinks
import io.fubit.exchange.R

// Clickable link in the phone register agreement text; type 0 is the first link, any other type the second.
class PhoneRegisterLinkSpan(
    private val fragment: PhoneRegisterFragment,
    private val type: Int
) : ClickableSpan() {

    override fun onClick(widget: View) {
        when(type) {
            0 -> {
                HelpLinks.openServiceTerms(fragment.getHostActivity())
            }
            else -> {
                HelpLinks.openPrivacyPolicy(fragment.getHostActivity())
            }
        }
    }

    /**
     * Both branches set the same f_primary1 color and turn underlining off, so the two links look
     * identical. Changing one link's style means editing only its branch.
     */
    override fun updateDrawState(ds: TextPaint) {
        when(type) {
            0 -> {
                ds.color = fragment.resources.getColor(R.color.f_primary1)
                ds.isUnderlineText = false
            }
            else -> {
                ds.color = fragment.resources.getColor(R.color.f_primary1)
                ds.isUnderlineText = false
            }
        }
    }
}
