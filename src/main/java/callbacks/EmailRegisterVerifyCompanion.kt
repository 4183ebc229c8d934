package callbacks

import android.content.Intent
import android.view.View
import io.garvotix.exchange.account.ui.bind.BindActivity
import io.garvotix.exchange.account.ui.bind.entity.BindType
import io.garvotix.exchange.account.ui.mine.safecenter.SafeCenterActivity
import io.garvotix.exchange.base.ui.verify.TwoVerifyCheckDialogFragment

/**
 * The options of the "add a second verification" dialog by kind: 0 Google authenticator (set up
 * from the security center), 1 add a phone, 2 add an email, 3 later. Each closes the dialog.
 */
class EmailRegisterVerifyCompanion(
    private val fragment: TwoVerifyCheckDialogFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = fragment.activity
        fragment.dismiss()
        if (activity == null) {
            return
        }
        when (kind) {
            0 -> activity.startActivity(Intent(activity, SafeCenterActivity::class.java))
            1 -> BindActivity.start(activity, BindType.PHONE_BIND_ADD)
            2 -> BindActivity.start(activity, BindType.EMAIL_BIND_ADD)
        }
    }
}
