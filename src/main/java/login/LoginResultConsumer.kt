package login

import app.datastate.DataResult
import app.dialog.BaseObserver
import io.garvotix.exchange.account.entity.User
import io.garvotix.exchange.account.ui.login.viewmodel.LoginViewModel

/**
 * Receives the answer of a password login (kind 0 = email, 1 = phone) and posts it to the login
 * view model's verifyResult, which both the login form and LoginActivity observe: the User on
 * success, the server's code and message on failure.
 */
class LoginResultConsumer(
    private val viewModel: LoginViewModel,
    private val kind: Int,
) : BaseObserver() {

    override fun onSuccess(t: Any) {
        viewModel.verifyResult.value = DataResult(t as User)
    }

    override fun onFailure(code: Int, msg: String) {
        viewModel.verifyResult.value = DataResult<User>(code, msg)
    }
}
