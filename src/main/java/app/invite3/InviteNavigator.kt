package app.invite3

import android.app.Activity
import android.content.Intent
import io.garvotix.exchange.account.ui.invite.activity.InviteActivity

/** Opens the invite page; InviteActivity itself sends brokers on to the broker invite page. */
object InviteNavigator {
    @JvmStatic
    fun start(activity: Activity) {
        activity.startActivity(Intent(activity, InviteActivity::class.java))
    }
}
