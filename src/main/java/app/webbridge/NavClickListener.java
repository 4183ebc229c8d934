/*
 * Handles clicks for a BridgeWebViewActivity. Kind 0 acts as back: it steps the WebView back
 * through its history and closes the activity only when no earlier page exists. Any other kind
 * calls the activity's onActionClick.
 */
package app.webbridge;

import android.view.View;

import io.garvotix.exchange.main.webview.BridgeWebViewActivity;

public final class NavClickListener implements View.OnClickListener {
    public final int kind;
    public final BridgeWebViewActivity activity;

    public NavClickListener(BridgeWebViewActivity bridgeWebViewActivity, int kind) {
        this.kind = kind;
        this.activity = bridgeWebViewActivity;
    }

    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                if (this.activity.binding.webView.canGoBack()) {
                    this.activity.binding.webView.goBack();
                    return;
                } else {
                    this.activity.finish();
                    return;
                }
            default:
                activity.onActionClick();
                return;
        }
    }
}
