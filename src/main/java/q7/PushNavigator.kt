package q7

import android.app.Activity
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import io.garvotix.exchange.main.MainLauncher
import io.garvotix.exchange.main.webview.BridgeWebViewActivity
import io.garvotix.exchange.main.webview.UrlRouter
import org.json.JSONObject

/**
 * Opens the screen a tapped push notification points to. The payload's link ("url", or
 * "linkUrl" as messages carry it) goes through UrlRouter like an in-app link; a link the router
 * does not take opens as a web page with the payload's "title". A payload without a link opens
 * the home page.
 */
object PushNavigator {

    @JvmStatic
    fun navigate(activity: Activity, json: JSONObject?) {
        if (activity.isFinishing) return
        val url = json?.optString("url")?.takeIf { it.isNotEmpty() } ?: json?.optString("linkUrl") ?: ""
        if (TextUtils.isEmpty(url)) {
            MainLauncher.startWithTab(activity, 0)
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
