package io.garvotix.exchange.main.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.util.Base64
import android.webkit.WebView
import android.webkit.WebViewClient
import app.account2.AccountStore
import app.webbridge.BridgeWebViewClient
import app.webbridge.JsBridgeHandler
import app.webbridge.NavClickListener
import app.webbridge.WebSessionHelper
import io.fubit.exchange.R
import androidx.lifecycle.ViewModelProvider
import app.observers.ObserverDispatcher
import io.garvotix.exchange.main.viewmodel.HomeInitViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import toast.ToastUtil
import wendu.dsbridge.CompletionHandler
import java.io.File

/**
 * The in-app web page with the JS bridge (JsBridgeHandler): the page can ask for the session,
 * open app screens, start a login and save images. Extras: "url", "title", "isNeedShowDark".
 */
class BridgeWebViewActivity : BaseWebViewActivity() {

    /** The title the caller gave; empty means the page's own title is shown. */
    @JvmField
    var title: String? = null

    /** A bridge call waiting for the login screen to come back (appLogout, goToAppLogin). */
    @JvmField
    var loginCallback: CompletionHandler<Any?>? = null

    @JvmField
    var jsBridgeHandler: JsBridgeHandler? = null

    /** The version check the page can ask for (updateApp); an update found shows its dialog. */
    lateinit var appUpdater: HomeInitViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appUpdater = ViewModelProvider(this).get(HomeInitViewModel::class.java)
        appUpdater.updateResult.observe(this, ObserverDispatcher(this, 3))
        title = intent.getStringExtra("title")
        supportActionBar?.title = title ?: ""
        binding.toolbar.setNavigationOnClickListener(NavClickListener(this, 0))
        binding.ivClose.setOnClickListener(NavClickListener(this, 1))
        if (intent.getBooleanExtra("isNeedShowDark", false) && isNight()) {
            binding.webView.setBackgroundColor(Color.BLACK)
        }
        loadPage(intent.getStringExtra("url"))
    }

    @SuppressLint("JavascriptInterface")
    override fun setUpWebView(webView: WebView) {
        super.setUpWebView(webView)
        val handler = JsBridgeHandler(this)
        jsBridgeHandler = handler
        webView.addJavascriptInterface(handler, JS_NAMESPACE)
    }

    override fun createWebViewClient(): WebViewClient = BridgeWebViewClient(this)

    /**
     * Takes a WebView built off the layout (a window the page opened): it gets this page's
     * settings, client and JS bridge.
     */
    fun attachWebView(webView: WebView) {
        setUpWebView(webView)
    }

    override fun onResume() {
        super.onResume()
        // Back from the login screen a bridge call started: hand the page the new session and
        // reload it with the new cookies.
        val callback = loginCallback
        if (callback != null && AccountStore.instance.isLoggedIn) {
            loginCallback = null
            callback.complete(WebSessionHelper.buildAuthJson())
            cookiesSynced = false
            binding.webView.reload()
        }
    }

    /** The toolbar's close action leaves the page whatever its history. */
    fun onActionClick() {
        finish()
    }

    companion object {
        /** Bridge object name the page's scripts call. */
        const val JS_NAMESPACE = "_dsbridge"

        /** Flags the intent start() builds carry. */
        const val INIT_FLAG = 0

        @JvmStatic
        fun start(context: Context, url: String?, title: String?, isNeedShowDark: Boolean) {
            val intent = Intent(context, BridgeWebViewActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title ?: "")
            intent.putExtra("isNeedShowDark", isNeedShowDark)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /**
         * Saves the image the page sent (a data: URI with base64 data, a URL, or JSON with "url")
         * into the app's pictures folder and answers the page with "1" on success or "0".
         */
        @JvmStatic
        fun downloadImage(activity: Activity, data: Any?, callback: CompletionHandler<Any?>?) {
            val source = imageSource(data?.toString())
            if (source.isNullOrEmpty()) {
                callback?.complete("0")
                return
            }
            Observable.fromCallable { saveImage(activity, source) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ file ->
                    ToastUtil.show(R.string.app_save_success)
                    callback?.complete("1")
                }, { _ ->
                    callback?.complete("0")
                })
        }

        private fun imageSource(raw: String?): String? {
            if (raw.isNullOrEmpty()) return null
            val text = raw.trim()
            if (text.startsWith("{")) {
                val json = JSONObject(text)
                return json.optString("url").ifEmpty { json.optString("data") }
            }
            return text
        }

        private fun saveImage(activity: Activity, source: String): File {
            val bytes: ByteArray = if (source.startsWith("data:")) {
                Base64.decode(source.substring(source.indexOf(',') + 1), Base64.DEFAULT)
            } else if (source.startsWith("http")) {
                OkHttpClient().newCall(Request.Builder().url(source).build()).execute().use { response ->
                    if (!response.isSuccessful) throw IllegalStateException("HTTP " + response.code)
                    response.body!!.bytes()
                }
            } else {
                Base64.decode(source, Base64.DEFAULT)
            }
            val dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: activity.filesDir
            dir.mkdirs()
            val file = File(dir, "img_" + System.currentTimeMillis() + ".png")
            file.writeBytes(bytes)
            return file
        }
    }
}
