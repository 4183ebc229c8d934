package io.garvotix.exchange.account.ui.regist.fragment

import android.view.View

// Click handler of the SSO create account screen: type 0 shows the invite code input,
// type 1 submits, any other type closes the screen.
class SsoCreateAccountClickListener(
    private val fragment: SsoCreateAccountFragment,
    private val type: Int
) : View.OnClickListener{

    override fun onClick(v: View) {
        when(type) {
            0 -> {
                // Shows the invite code input and hides the entry that was clicked. Later clicks
                // leave both as they are.
                if (fragment.binding.inviteCodeLayout.visibility == View.GONE) {
                    fragment.binding.inviteCodeLayout.visibility = View.VISIBLE
                }
                fragment.binding.tvEnterReferralOptional.visibility = View.GONE
            }
            1 -> {
                // The typed invite code is written into the register content just before submit,
                // so edits up to the click are sent.
                fragment.registerViewModel.registerContent.setInviteCode(fragment.binding.etRecommend.text.toString())
                fragment.startCaptcha()
            }
            else -> {
                fragment.requireActivity().finish()
            }
        }
    }
}
