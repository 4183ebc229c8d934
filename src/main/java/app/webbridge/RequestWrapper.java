/*
 * Wraps a WebResourceRequest so that reading its URL first copies the session cookies into the
 * WebView, once per owning activity. Every other accessor returns the wrapped request's value,
 * except isRedirect. The kind must agree with the client's class, or the cast in getUrl throws
 * ClassCastException; any kind other than 0 takes the bridge branch.
 */
package app.webbridge;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import java.util.Map;

public final class RequestWrapper implements WebResourceRequest {
    // 0 wraps a request of a BaseWebViewClient, 1 one of a BridgeWebViewClient.
    public final int kind;
    public final WebResourceRequest request;
    public final WebViewClient client;

    public RequestWrapper(WebViewClient client, WebResourceRequest request, int kind) {
        this.kind = kind;
        this.client = client;
        this.request = request;
    }

    public final String getMethod() {
        // Both branches delegate the same way. Only getUrl actually differs by kind.
        switch (this.kind) {
            case 0:
                return this.request.getMethod();
            default:
                return this.request.getMethod();
        }
    }

    public final Map getRequestHeaders() {
        switch (this.kind) {
            case 0:
                return this.request.getRequestHeaders();
            default:
                return this.request.getRequestHeaders();
        }
    }

    // Syncs the session cookies once, on the first URL requested by the owning activity.
    public final Uri getUrl() {
        switch (this.kind) {
            case 0:
                String uri = this.request.getUrl().toString();
                // The flag lives on the activity, not on the wrapper. Each request gets a new
                // wrapper, yet it still sees the flag already set, so the sync runs for whichever
                // URL is read first.
                BaseWebViewClient baseWebViewClient = (BaseWebViewClient) this.client;
                if (!baseWebViewClient.activity.cookiesSynced) {
                    WebSessionHelper.syncCookies(uri);
                    baseWebViewClient.activity.cookiesSynced = true;
                }
                return this.request.getUrl();
            default:
                String bridgeUri = this.request.getUrl().toString();
                // The bridge branch does the same as kind 0, but reaches the flag through a
                // BridgeWebViewActivity.
                BridgeWebViewClient bridgeWebViewClient = (BridgeWebViewClient) this.client;
                if (!bridgeWebViewClient.activity.cookiesSynced) {
                    WebSessionHelper.syncCookies(bridgeUri);
                    bridgeWebViewClient.activity.cookiesSynced = true;
                }
                return this.request.getUrl();
        }
    }

    public final boolean hasGesture() {
        switch (this.kind) {
            case 0:
                return this.request.hasGesture();
            default:
                return this.request.hasGesture();
        }
    }

    public final boolean isForMainFrame() {
        switch (this.kind) {
            case 0:
                return this.request.isForMainFrame();
            default:
                return this.request.isForMainFrame();
        }
    }

    public final boolean isRedirect() {
        // Always false. The wrapped request's redirect flag is not consulted.
        return false;
    }
}
