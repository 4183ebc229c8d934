/*
 * Opens the notification detail screen for a symbol, passed as the "symbol" extra, with request
 * code 10 so the caller receives its result.
 */
package io.garvotix.exchange.kline.ui.dradetec

import android.app.Activity
import android.content.Intent

object NotificationDetailLauncher {
    @JvmStatic
    fun launch(activity: Activity, symbol: String) {
        activity.startActivityForResult(Intent(activity, NotificationDetailActivity::class.java).apply { putExtra("symbol", symbol) }, 10)
    }
}
