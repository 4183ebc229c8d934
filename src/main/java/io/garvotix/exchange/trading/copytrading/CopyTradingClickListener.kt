package io.garvotix.exchange.trading.copytrading

import android.content.Intent
import android.view.View
import app.account2.AccountStore
import io.garvotix.exchange.account.ui.login.LoginActivity
import io.garvotix.exchange.trading.copytrading.myfollow.MyFollowOrderActivity
import io.garvotix.exchange.trading.copytrading.trader.TraderSearchActivity
import io.garvotix.exchange.trading.copytrading.trader.detail.TraderDetailActivity

/**
 * Clicks of the copy-trading home headers. Kinds 0, 1, 3, 4 and 7 are the menu icons (trader
 * header, sticky bar, user header, sticky bar, normal bar) and open the home menu; 2 is the
 * trader's own name, which opens the trader's own detail page; 5 and 6 are the follower's cards
 * (summary and following traders), which open "my follows"; 8 and 9 scroll the sort chooser left
 * and right.
 */
class CopyTradingClickListener(
    private val fragment: CopyTradingFragment,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0, 1, 3, 4, 7 -> fragment.showPopupMenu(v)
            2 -> {
                val user = AccountStore.instance.user ?: return
                TraderDetailActivity.launcher.start(fragment.requireContext(), user.userId, true, null)
            }
            5, 6 -> {
                // "My follows" needs an account.
                if (!AccountStore.instance.isLoggedIn) {
                    LoginActivity.startLogin(fragment.requireActivity())
                    return
                }
                val intent = Intent(fragment.requireContext(), MyFollowOrderActivity::class.java)
                // The summary card opens the current copied positions, the following card the
                // traders followed.
                intent.putExtra("index", if (kind == 5) 0 else 1)
                fragment.startActivity(intent)
            }
            10 -> fragment.startActivity(Intent(fragment.requireContext(), TraderSearchActivity::class.java)
                .putExtra("isTrader", fragment.isTraderView()))
            8 -> fragment.headerChooseBinding?.horizontalScrollView?.let {
                it.smoothScrollBy(-it.width / 2, 0)
            }
            else -> fragment.headerChooseBinding?.horizontalScrollView?.let {
                it.smoothScrollBy(it.width / 2, 0)
            }
        }
    }
}
