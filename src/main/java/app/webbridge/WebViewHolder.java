package app.webbridge;

import android.app.Activity;

/**
 * Holds the web page screen a WebView built off the layout (a window the page opens) is handed to
 * (DispatchRunnable case 12: BridgeWebViewActivity.attachWebView).
 */
public final class WebViewHolder {
    public final Activity activity;

    public WebViewHolder(Activity activity) {
        this.activity = activity;
    }
}
