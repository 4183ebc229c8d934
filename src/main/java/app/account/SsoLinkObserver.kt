/*
 * Observes login results for the SSO link-account activity: each kind passes a successful user to
 * onLoginSuccess. Kinds other than 0 also hand every result, success or not, to handleErrorToast.
 */
package app.account

import androidx.lifecycle.Observer

import app.datastate.DataResult
import io.garvotix.exchange.account.entity.User
import io.garvotix.exchange.account.ui.login.linkaccount.SsoLoginLinkAccountActivity

class SsoLinkObserver(private val activity: SsoLoginLinkAccountActivity, private val kind: Int) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                val result = t as DataResult<User>?
                if (result!!.isSuccess()) {
                    activity.onLoginSuccess(result.data)
                }
            }

            else -> {
                val result = t as DataResult<User>?
                if (result!!.isSuccess()) {
                    activity.onLoginSuccess(result.data)
                }
                // Reached for successful results too, after onLoginSuccess has run.
                activity.handleErrorToast(result)
            }
        }
    }
}
