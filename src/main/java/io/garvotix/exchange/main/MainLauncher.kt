/*
 * Starts MainActivity with explicit intents, always setting the "main_tab_pos" extra to choose the
 * bottom tab. Some calls also add a payload extra for that tab. Callers pick an entry point by
 * destination: market with a config bundle, trading with a coin, any tab by index, or tab 4 with a
 * sub-page.
 */
package io.garvotix.exchange.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import io.garvotix.exchange.balance.entity.CoinNameBean

object MainLauncher {
    /** 跳转市场 */
    @JvmStatic
    fun startWithConfig(context: FragmentActivity, data: Bundle?) {
        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra("main_tab_pos", 1)
        // The config bundle may be null. The position is still set to 1.
        intent.putExtra("config", data)
        context.startActivity(intent)
    }

    /** 跳转交易页 */
    @JvmStatic
    fun startWithCoin(context: Activity, bean: CoinNameBean?) {
        val intent = Intent(context, MainActivity::class.java)
        // A null coin is still put under "main_coin", alongside position 2.
        intent.putExtra("main_coin", bean)
        intent.putExtra("main_tab_pos", 2)
        context.startActivity(intent)
    }

    /** 跳转 APP */
    @JvmStatic
    fun startWithTab(context: Context, index: Int) {
        val intent = Intent(context, MainActivity::class.java)
        // The index is passed as given, with no range check here.
        intent.putExtra("main_tab_pos", index)
        context.startActivity(intent)
    }

    /** 跳转APP */
    @JvmStatic
    fun startWithSubIndex(context: Context, subTabIndex: Int) {
        val intent = Intent(context, MainActivity::class.java)
        // Position 4 is the page the wallet button switches to in TabClickListener. The
        // "sub_index" extra names a page inside it.
        intent.putExtra("sub_index", subTabIndex)
        intent.putExtra("main_tab_pos", 4)
        context.startActivity(intent)
    }
}
