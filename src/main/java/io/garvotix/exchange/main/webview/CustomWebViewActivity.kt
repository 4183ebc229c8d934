package io.garvotix.exchange.main.webview

import android.graphics.Color
import android.os.Bundle

/**
 * A plain web page (no JS bridge). Extras: "path" the URL, "title" the toolbar title (empty: the
 * page's own), "isNeedShowDark" paint the page background dark in night mode.
 */
class CustomWebViewActivity : BaseWebViewActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.title = intent.getStringExtra("title") ?: ""
        if (intent.getBooleanExtra("isNeedShowDark", false) && isNight()) {
            binding.webView.setBackgroundColor(Color.BLACK)
        }
        loadPage(intent.getStringExtra("path"))
    }
}
