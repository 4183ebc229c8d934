package io.garvotix.exchange.main.webview

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import app.webbridge.BaseWebViewClient
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityWebViewBinding

/**
 * A web page in the app: toolbar with the page title, a progress line and the WebView. The
 * session cookies are written for the first URL the page requests (RequestWrapper), and links
 * go through UrlRouter (BaseWebViewClient).
 */
open class BaseWebViewActivity : BaseActivity() {

    lateinit var binding: ActivityWebViewBinding

    /** Set once the session cookies were synced for this page. */
    @JvmField
    var cookiesSynced = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        showBack()
        setUpWebView(binding.webView)
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected open fun setUpWebView(webView: WebView) {
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        webView.webViewClient = createWebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                binding.progressBar.progress = newProgress
                binding.progressBar.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
            }

            override fun onReceivedTitle(view: WebView, title: String?) {
                onPageTitle(title)
            }
        }
    }

    protected open fun createWebViewClient(): WebViewClient = BaseWebViewClient(this)

    private var titleFromPage = false

    /** The page's own title is shown unless the caller gave one. */
    protected open fun onPageTitle(pageTitle: String?) {
        if ((titleFromPage || supportActionBar?.title.isNullOrEmpty()) && !pageTitle.isNullOrEmpty()) {
            supportActionBar?.title = pageTitle
            titleFromPage = true
        }
    }

    /** Loads the url; the first request syncs the session cookies. */
    fun loadPage(url: String?) {
        if (url.isNullOrEmpty()) return
        binding.webView.loadUrl(url)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        if (::binding.isInitialized) {
            binding.webView.stopLoading()
            binding.webView.destroy()
        }
        super.onDestroy()
    }
}
