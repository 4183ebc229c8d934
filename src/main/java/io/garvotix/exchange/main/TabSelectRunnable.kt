/*
 * Moves the inner pager of an attached BalanceFragment (kind 0) or MarketFragment (any other kind)
 * to tabIndex, with no animation. Being a Runnable, it can be posted to run later. If the target
 * fragment is not attached, it does nothing.
 */
package io.garvotix.exchange.main

import io.garvotix.exchange.balance.ui.balance.BalanceFragment
import io.garvotix.exchange.market.ui.MarketFragment

/** 选中资产页或市场页中的子页面，kind 为 0 时是资产页，其余为市场页 */
class TabSelectRunnable(private val activity: MainActivity, private val tabIndex: Int, private val kind: Int)
    : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // firstOrNull with a nullable cast yields null when no BalanceFragment is
                // attached.
                val balanceFragment = activity.supportFragmentManager.fragments.firstOrNull {
                    it is BalanceFragment
                } as BalanceFragment?
                if (null != balanceFragment) {
                    val index = balanceFragment.binding.viewPager.currentItem
                    // The pager is left alone when it is already on the target page. For example,
                    // tabIndex 2 with current item 2 does nothing.
                    if (tabIndex != index) {
                        // Passing false jumps straight to the page without smooth scrolling.
                        balanceFragment.binding.viewPager.setCurrentItem(tabIndex, false)
                    }
                }
            }
            else -> {
                val marketFragment = activity.supportFragmentManager.fragments.firstOrNull {
                    it is MarketFragment
                } as MarketFragment?
                if (null != marketFragment) {
                    // The market branch does the same check on navVp.
                    val index = marketFragment.binding.navVp.currentItem
                    if (tabIndex != index) {
                        marketFragment.binding.navVp.setCurrentItem(tabIndex, false)
                    }
                }
            }
        }
    }
}
