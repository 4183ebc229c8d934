/*
 * Handles clicks on the register screen: type 0 closes it and hides the keyboard, and any other
 * type opens login and then closes register.
 */
package app.register.ui

import android.view.View
import io.garvotix.exchange.account.ui.regist.RegisterActivity
import io.garvotix.exchange.utils.Utils
import ui.login.listeners.LoginLauncher

class RegisterClickListener(private val activity: RegisterActivity, private val type: Int)
    : View.OnClickListener {

    companion object {
        private const val TYPE_BACK = 0
    }

    override fun onClick(v: View?) {
        when (type) {
            TYPE_BACK -> {
                activity.finish()
                Utils.hideKeyBoard(activity)
            }
            else -> {
                // Login is started before finish(), so the register screen is replaced by login
                // rather than just closed.
                LoginLauncher.startLogin(activity)
                activity.finish()
            }
        }
    }
}
