/*
 * Forwards the user from a successful login result to the login page. The kind value is not read.
 */
package ui.login.listeners

import androidx.lifecycle.Observer
import app.datastate.DataResult
import io.garvotix.exchange.account.entity.User
import io.garvotix.exchange.account.ui.login.LoginActivity

/** 登录结果观察者，两种 kind 的处理相同 */
class LoginResultObserver(
    private val mActivity: LoginActivity,
    private val kind: Int,
) : Observer<DataResult<User>?> {

    override fun onChanged(it: DataResult<User>?) {
        var user: User
        // A null result throws here; results that are not successful are ignored.
        if (it!!.isSuccess) {
            user = it.data!!
            mActivity.onLoginSuccess(user)
        }
    }

}
