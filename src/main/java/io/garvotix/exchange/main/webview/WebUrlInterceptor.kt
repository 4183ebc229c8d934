package io.garvotix.exchange.main.webview

import app.config.HostManagerHolder
import java.net.URL

/**
 * The hosts whose pages UrlRouter may route inside the app: the web base and the API host in use.
 * UrlRouter also accepts their subdomains.
 */
class WebUrlInterceptor : HashSet<String>() {
    init {
        val hostStore = HostManagerHolder.getInstance().hostStore
        addHostOf(HostManagerHolder.getInstance().getWebUrl())
        addHostOf(hostStore.fastHost)
    }

    private fun addHostOf(url: String?) {
        if (url.isNullOrEmpty()) return
        try {
            val host = URL(url).host
            if (!host.isNullOrEmpty()) add(host)
        } catch (e: Exception) {
            // Not a URL: nothing to trust.
        }
    }
}
