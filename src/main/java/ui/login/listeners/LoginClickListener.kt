/*
 * Handles the login page's click for a fixed kind: it either closes the page or opens email
 * registration in its place.
 */
package ui.login.listeners

import android.view.View
import app.register.ui.RegisterActivityLauncher
import io.garvotix.exchange.account.ui.login.LoginActivity
import io.garvotix.exchange.account.ui.regist.util.RegisterContent
import io.garvotix.exchange.utils.Utils

/** 登录页点击分发：0=关闭, 1=去注册 */
class LoginClickListener(
    private val mActivity: LoginActivity,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // The keyboard is hidden before finishing, so it does not stay open over the screen
            // underneath.
            0 -> {
                Utils.hideKeyBoard(mActivity)
                mActivity.finish()
            }
            else -> {
                RegisterActivityLauncher.startRegister(mActivity, RegisterContent.RegisterType.EMAIL_REGISTER, "")
                mActivity.finish()
            }
        }
    }
}
