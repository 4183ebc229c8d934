/*
 * Acts as an RxJava Consumer: each time it receives a value, it starts BridgeWebViewActivity's
 * image download with the page's request data and the JavaScript callback captured from a
 * JsBridgeHandler call.
 */
package app.webbridge;

import io.garvotix.exchange.main.webview.BridgeWebViewActivity;
import io.reactivex.functions.Consumer;

public final class DownloadConsumer implements Consumer {
    public final JsBridgeHandler holder;
    public final Object data;
    public final wendu.dsbridge.CompletionHandler callback;

    public DownloadConsumer(JsBridgeHandler jsBridgeHandler, Object obj, wendu.dsbridge.CompletionHandler jsCallback) {
        this.holder = jsBridgeHandler;
        this.data = obj;
        this.callback = jsCallback;
    }

    public final void accept(Object value) {
        Boolean bool = (Boolean) value;
        BridgeWebViewActivity.downloadImage(this.holder.activity, this.data, this.callback);
    }
}
