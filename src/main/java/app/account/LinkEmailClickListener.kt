/*
 * Routes clicks on the email link-account screen, with the kind given at construction picking the
 * action: 0 opens email password reset, 1 checks both fields before linking, and any other value
 * closes the host activity. One class serves several views, so each listener's kind must match the
 * view it is set on.
 */
package app.account

import android.text.TextUtils
import android.view.View

import androidx.fragment.app.FragmentActivity

import io.garvotix.exchange.account.ui.login.linkaccount.LinkEmailAccountFragment
import io.garvotix.exchange.account.ui.login.reset.FindPasswordActivity
import io.garvotix.exchange.account.ui.regist.util.RegisterContent.RegisterType
import io.fubit.exchange.R
import toast.ToastUtil

class LinkEmailClickListener(private val fragment: LinkEmailAccountFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                FindPasswordActivity.start(fragment.requireActivity(), RegisterType.EMAIL_RESET)
            }

            1 -> {
                // The email is trimmed before the emptiness check but the password is not, so a
                // password made only of spaces counts as entered.
                val userName = fragment.binding.asdEditedEmail.text.trim().toString()
                val password = fragment.binding.asdEdited.text
                if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
                    ToastUtil.show(fragment.resources.getString(R.string.app_login_input_account))
                }
                else {
                    fragment.linkAccount()
                }
            }

            else -> {
                val activity: FragmentActivity = fragment.requireActivity()
                activity.finish()
            }
        }
    }
}
