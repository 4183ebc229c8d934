/*
 * Handles SSO registration results for SsoRegisterLinkAccountActivity. On success, both branches
 * pass the returned User to onRegisterSuccess. They differ in reporting: type 0 updates the
 * loading state first, while other types pass every result to handleErrorToast afterward.
 */
package app.register.ui

import androidx.lifecycle.Observer
import app.datastate.DataResult
import io.garvotix.exchange.account.entity.User
import io.garvotix.exchange.account.ui.regist.SsoRegisterLinkAccountActivity

class SsoRegisterObserver(private val activity: SsoRegisterLinkAccountActivity, private val eventType: Int) : Observer<Any?> {
    companion object {
        private const val TYPE_REGISTER_PATH_STEP_THREE = 0
    }
    override fun onChanged(t: Any?) {
        when (eventType) {
            TYPE_REGISTER_PATH_STEP_THREE -> {
                val result = t as DataResult<*>
                // Loading is updated for every result, successful or not, before the success
                // callback runs.
                activity.updateLoading(result, true)
                if (result.isSuccess) {
                    activity.onRegisterSuccess(result.data as User)
                }
            }
            else -> {
                val result = t as DataResult<*>
                if (result.isSuccess) {
                    activity.onRegisterSuccess(result.data as User)
                }
                activity.handleErrorToast(result)
            }
        }
    }
}
