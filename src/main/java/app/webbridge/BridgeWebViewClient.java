package app.webbridge;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import io.garvotix.exchange.main.webview.BridgeWebViewActivity;
import io.garvotix.exchange.main.webview.UrlRouter;

public final class BridgeWebViewClient extends WebViewClient {
    public final BridgeWebViewActivity activity;

    public BridgeWebViewClient(BridgeWebViewActivity bridgeWebViewActivity) {
        this.activity = bridgeWebViewActivity;
    }

    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        // A null request or URL is passed to the superclass unwrapped. Otherwise the superclass's
        // read of the URL runs the wrapper's cookie sync first.
        return (webResourceRequest == null || webResourceRequest.getUrl() == null) ? super.shouldInterceptRequest(webView, webResourceRequest) : super.shouldInterceptRequest(webView, new RequestWrapper(this, webResourceRequest, 1));
    }

    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        if (str.startsWith("intent://")) {
            try {
                Intent parseUri = Intent.parseUri(str, 1);
                // An intent with another scheme, or one with no fallback, falls through to
                // UrlRouter.
                if (parseUri != null && (parseUri.getScheme().equals("https") || parseUri.getScheme().equals("http"))) {
                    String stringExtra = parseUri.getStringExtra("browser_fallback_url");
                    if (!TextUtils.isEmpty(stringExtra)) {
                        webView.loadUrl(stringExtra);
                        return true;
                    }
                }
            } catch (Exception e) {
                return false;
            }
        }
        return UrlRouter.handleUrl(this.activity, str);
    }
}
