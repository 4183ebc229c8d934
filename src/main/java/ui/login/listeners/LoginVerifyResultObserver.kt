/*
 * Ends the verification screen once the result arrives: on success it returns the user to the
 * caller and closes the page, and on error it shows a toast.
 */
package ui.login.listeners

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import app.datastate.DataResult
import io.garvotix.exchange.account.entity.User
import io.garvotix.exchange.account.ui.login.LoginVerifyActivity
import toast.ToastUtil

/**
 * LoginVerifyActivity 的验证结果观察者：成功时回传 user 并关闭页面，
 * 出错时提示错误信息。两种 kind 的处理相同。
 */
class LoginVerifyResultObserver(
    private val mActivity: LoginVerifyActivity,
    private val kind: Int,
) : Observer<DataResult<User>?> {

    override fun onChanged(it: DataResult<User>?) {
        // A null result throws; a result that is neither success nor error, such as one still in
        // progress, changes nothing.
        if (it!!.isSuccess) {
            val intent = Intent()
            // The caller reads the verified user from the output extra after RESULT_OK.
            intent.putExtra("output", it.data!!)
            mActivity.setResult(Activity.RESULT_OK, intent)
            mActivity.finish()
        } else if (it.isError) {
            ToastUtil.show(it.message)
        }
    }
}
