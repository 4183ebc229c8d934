/*
 * Opens the create screen for a symbol with request code 10; from_kline decides, after a
 * successful create, whether the detail screen opens or a result is returned.
 */
package io.garvotix.exchange.kline.ui.dradetec

import android.app.Activity
import android.content.Intent

object PriceNotificationLauncher {
    @JvmStatic
    fun launch(act: Activity, symbol: String, fromKline: Boolean) {
        act.startActivityForResult(Intent(act, PriceNotificationActivity::class.java).apply {
            putExtra("symbol", symbol)
            putExtra("from_kline", fromKline)
        }, 10)
    }
}
