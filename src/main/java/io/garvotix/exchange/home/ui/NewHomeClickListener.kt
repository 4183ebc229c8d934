/*
 * Dispatches clicks on the new home screen by the constructor's type code: help center, side
 * drawer, login, email registration, message center or coin search. The message center branch
 * sends users who are not logged in to login instead. The search branch does nothing while the
 * shared market data is empty. Branches that call requireActivity or requireContext throw if the
 * fragment is detached.
 */
package io.garvotix.exchange.home.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.account2.AccountStore
import io.garvotix.exchange.account.ui.login.LoginActivity
import io.garvotix.exchange.account.ui.mine.chat.HelpCenterActivity
import app.register.ui.RegisterActivityLauncher
import io.garvotix.exchange.account.ui.regist.util.RegisterContent
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.market.ui.search.CoinSearchActivity
import io.fubit.exchange.R
import messages.db.MessageDao

class NewHomeClickListener(
    private val type: Int,
    private val fragment: NewHomeFragment,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                // 跳转到客服界面
                val activity: Activity = fragment.requireActivity()
                activity.startActivity(Intent(activity, HelpCenterActivity::class.java))
            }

            1 -> {
                // 侧拉窗
                fragment.getHostActivity()?.findViewById<DrawerLayout>(R.id.drawer_layout)
                    ?.openDrawer(GravityCompat.START)
            }

            2 -> {
                // 跳转到登录界面
                LoginActivity.startLoginWithPosition(fragment.requireActivity(), -0x1)
            }

            3 -> {
                // 跳转到注册界面
                RegisterActivityLauncher.startRegister(
                    fragment.requireActivity(),
                    RegisterContent.RegisterType.EMAIL_REGISTER,
                    ""
                )
            }

            4 -> {
                // 跳转到消息中心界面
                if (!AccountStore.instance.isLoggedIn) {
                    LoginActivity.startLogin(fragment.requireActivity())
                } else {
                    // The message center opens through an intent built by MessageDao, so the route
                    // must be set before createFlutterIntent is called.
                    val messageDao = MessageDao()
                    messageDao.route = "message_center"
                    fragment.startActivity(messageDao.createFlutterIntent(fragment.requireContext()))
                }
            }

            else -> {
                if (BMApplication.instance.marketAllViewModel.hasNoData) {
                    return
                }
                val intent = Intent(fragment.getHostActivity(), CoinSearchActivity::class.java)
                // The search text view and the "search" transition name drive a shared-element
                // animation, so the matching view in CoinSearchActivity must use the same name.
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    fragment.requireActivity(),
                    fragment.binding.tvSearch,
                    "search"
                )
                fragment.startActivity(intent, options.toBundle())
            }
        }
    }
}
