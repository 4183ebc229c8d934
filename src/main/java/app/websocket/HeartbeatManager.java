/*
 * Keeps a WebSocket alive by counting seconds of silence. startHeartbeat runs a one-second
 * interval whose HeartbeatObserver increments missedPings. handleMessage resets the count on each
 * message, answers a "ping" text with a pong, and asks the owning WebSocketManager to reconnect
 * when the socket is null or not open. The lock guards missedPings and timerDisposable, which the
 * message callback and the timer thread both touch.
 */
package app.websocket;

import android.text.TextUtils;

import com.neovisionaries.ws.client.WebSocket;

import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public final class HeartbeatManager {
    public final Object lock;
    // Seconds since the last message; -1 right after a message arrives
    public int missedPings;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public Disposable timerDisposable;
    public final WebSocketManager owner;

    public HeartbeatManager(WebSocketManager webSocketManager) {
        Object obj = new Object();
        this.lock = obj;
        this.owner = webSocketManager;
        this.missedPings = 0;
    }

    public final void handleMessage(WebSocket websocket, String str) {
        synchronized (this.lock) {
            if (websocket != null) {
                if (websocket.isOpen()) {
                    // Starting from -1, the counter needs twelve more ticks to exceed 10, since
                    // the first tick brings it only to 0.
                    this.missedPings = -1;
                    Disposable disposable = this.timerDisposable;
                    // A live timerDisposable means the three-second ping burst is running. A
                    // message shows the link is alive, so the burst is cancelled and the
                    // one-second counter restarted, and startHeartbeat then sets missedPings back
                    // to 0.
                    if (disposable != null && !disposable.isDisposed()) {
                        this.timerDisposable.dispose();
                        startHeartbeat();
                    }
                    if (TextUtils.equals(str, "ping")) {
                        websocket.sendText("{\"op\":\"pong\"}");
                    }
                    return;
                }
            }
            this.owner.reconnect();
        }
    }

    public final void startHeartbeat() {
        // CompositeDisposable.clear disposes any earlier interval, so only one counter ticks at a
        // time.
        this.disposables.clear();
        this.missedPings = 0;
        // With an initial delay of 0 the first tick arrives at once, so missedPings becomes 1
        // immediately.
        Observable.interval(0L, 1L, TimeUnit.SECONDS).compose(RxSchedulersHelper.io()).subscribe(new HeartbeatObserver(this, 0));
    }
}
