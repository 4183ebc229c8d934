/*
 * Handles a click on the account screen according to the kind code. Kind 0 closes the start-side
 * drawer of the host activity, and any other kind starts the login flow from the fragment's
 * activity.
 */
package account.listeners

import android.view.Gravity
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import io.garvotix.exchange.account.ui.login.LoginActivity
import io.garvotix.exchange.account.ui.mine.AccountFragment
import io.fubit.exchange.R

class AccountClickListener(val fragment: AccountFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // The activity is null when the fragment is detached, and the click then does
                // nothing.
                val activity = fragment.activity
                if (activity != null) {
                    // The lookup is nullable, so a host layout with no drawer is skipped.
                    val drawer = activity.findViewById<DrawerLayout?>(R.id.drawer_layout)
                    drawer?.closeDrawer(Gravity.START)
                }
            }
            else -> {
                LoginActivity.launcher.startLogin(fragment.requireActivity())
            }
        }
    }

}
