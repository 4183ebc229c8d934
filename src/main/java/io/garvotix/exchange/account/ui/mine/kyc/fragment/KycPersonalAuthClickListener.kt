/*
 * Click handler that a KycPersonalAuthFragment attaches with an action code. A click either starts
 * Kyc1AuthActivity from the fragment's activity or asks the fragment's userAuthenticationViewModel
 * to reload authentication info.
 */
package io.garvotix.exchange.account.ui.mine.kyc.fragment

import android.app.Activity
import android.content.Intent
import android.view.View

import io.garvotix.exchange.account.ui.mine.kyc.Kyc1AuthActivity

class KycPersonalAuthClickListener(
    val fragment: KycPersonalAuthFragment,
    val action: Int
) : View.OnClickListener {

    // Actions 0 and 2 open the level 1 KYC page, the others reload the authentication info
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached when the click arrives.
                val activity: Activity = fragment.requireActivity()
                activity.startActivity(Intent(activity, Kyc1AuthActivity::class.java))
            }
            1 -> {
                fragment.userAuthenticationViewModel.loadAuthInfo()
            }
            2 -> {
                val activity: Activity = fragment.requireActivity()
                activity.startActivity(Intent(activity, Kyc1AuthActivity::class.java))
            }
            else -> {
                fragment.userAuthenticationViewModel.loadAuthInfo()
            }
        }
    }

}
