/*
 * Handles clicks on the first password-reset screen: type 0 moves on to verification through the
 * fragment, and any other type opens the country search for a result.
 */
package io.garvotix.exchange.account.ui.login.reset

import android.content.Intent
import android.view.View
import io.garvotix.exchange.account.ui.countr.SearchCountryActivity

class ForgetPwdStep1ClickListener(
    private val fragment: ForgetPwdStep1Fragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when ( type ) {
            0 -> {
                fragment.startVerifyPage()
            }
            else -> {
                // The picked result comes back to the fragment's onActivityResult under request
                // code 102.
                fragment.startActivityForResult(
                    Intent(fragment.getHostContext(), SearchCountryActivity::class.java),
                    102
                )
            }
        }
    }
}
