/*
 * Handles bottom-bar clicks for MainActivity, with behaviour chosen by kind rather than by
 * listener class. Kind 0 maps the clicked view id to a page index, switches to it and logs an
 * analytics event. Any other kind acts as the trade button. The wallet page needs a logged-in
 * account. Without one, the login screen opens and the bar's checked state goes back to the page
 * still shown.
 */
package io.garvotix.exchange.main

import android.view.View
import app.account2.AccountStore
import app.analytics.Analytics
import app.futures.info.CacheRegistry
import io.garvotix.exchange.trading.ui.HomeExchangeFragment
import io.garvotix.exchange.trading.ui.help.BottomTradingTypeMenuDialog
import io.fubit.exchange.R
import io.garvotix.exchange.account.ui.login.LoginActivity
import android.os.Bundle

/** 底部Tab点击监听 */
class TabClickListener(private val activity: MainActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> when (v.id) {
                R.id.rb_tab_home -> {
                    activity.switchTab(0)
                    Analytics.logSimpleEvent("首页Tab点击")
                }
                R.id.rb_tab_market -> {
                    activity.switchTab(1)
                    Analytics.logSimpleEvent("市场Tab点击")
                }
                R.id.rb_tab_copy_trading -> {
                    activity.switchTab(3)
                    Analytics.logSimpleEvent("跟单点击")
                }
                // Only a logged-in account reaches page 4. Both the wallet and trade branches also
                // refresh the rate cache.
                R.id.rb_tab_wallet -> if (AccountStore.instance.isLoggedIn) {
                    activity.switchTab(4)
                    Analytics.logSimpleEvent("资产Tab点击")
                    CacheRegistry.getRateCache().refresh()
                } else {
                    LoginActivity.startLoginForResult(activity, -1)
                    // The pager has not moved, so passing its current item puts the highlight back
                    // on the visible page.
                    activity.restoreTabSelection(activity.binding.viewPager.currentItem)
                }
            }
            // 已在交易页时再次点击，弹出交易类型菜单
            else -> if (activity.binding.viewPager.currentItem == 2) {
                // first throws NoSuchElementException if no HomeExchangeFragment is attached.
                val find = activity.supportFragmentManager.fragments.first { it is HomeExchangeFragment }
                val homeFragment = find as HomeExchangeFragment
                val bundle = Bundle()
                // The menu receives the fragment's current exchange type under "type".
                bundle.putSerializable("type", homeFragment.exchangeType)
                val dialog = BottomTradingTypeMenuDialog()
                dialog.arguments = bundle
                // The menu is shown on the home fragment's child manager with the tag "pop_menu".
                dialog.show(homeFragment.childFragmentManager, "pop_menu")
            } else {
                activity.switchTab(2)
                Analytics.logSimpleEvent("交易Tab点击")
                CacheRegistry.getRateCache().refresh()
            }
        }
    }

}
