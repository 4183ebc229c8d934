package io.garvotix.exchange.core

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import app.account2.AccountStore
import io.garvotix.exchange.home.ui.msg.MsgCenterActivity
import io.garvotix.exchange.main.MainLauncher
import io.garvotix.exchange.main.webview.BridgeWebViewActivity
import io.garvotix.exchange.main.webview.UrlRouter
import org.json.JSONObject

/**
 * Opens the screen a tapped push notification points to. The payload's link ("url", or
 * "linkUrl" as messages carry it) goes through UrlRouter like an in-app link; a link the router
 * does not take opens as a web page with the payload's "title". A payload without a link is a
 * message of the message centre, which opens listing it (the home page when logged out or without
 * a payload).
 */
object PushNavigator {

    @JvmStatic
    fun navigate(activity: Activity, json: JSONObject?) {
        if (activity.isFinishing) return
        val url = json?.optString("url")?.takeIf { it.isNotEmpty() } ?: json?.optString("linkUrl") ?: ""
        if (TextUtils.isEmpty(url)) {
            if (json != null && AccountStore.instance.isLoggedIn) {
                activity.startActivity(Intent(activity, MsgCenterActivity::class.java))
            } else {
                MainLauncher.startWithTab(activity, 0)
            }
            return
        }
        if (activity is AppCompatActivity && UrlRouter.handleUrl(activity, url)) {
            return
        }
        if (url.startsWith("http")) {
            BridgeWebViewActivity.start(activity, url, json?.optString("title") ?: "", false)
        } else {
            MainLauncher.startWithTab(activity, 0)
        }
    }
}
