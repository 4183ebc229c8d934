/*
 * An observer with two roles, chosen by type. Type 0 consumes HeartbeatManager's one-second ticks
 * and increments missedPings. Past 10 it stops the counter and starts a three-tick burst, which a
 * type 1 observer handles. Type 1 sends a ping when it subscribes and makes the owner reconnect
 * when the burst completes, unless handleMessage disposed it first. Both types ignore errors.
 */
package app.websocket;

import com.neovisionaries.ws.client.WebSocket;

import io.garvotix.exchange.account.ui.login.fragment.VerifyResultMapper;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public final class HeartbeatObserver implements Observer {
    public final int type;
    public final HeartbeatManager manager;

    public HeartbeatObserver(HeartbeatManager heartbeatManager, int type) {
        this.type = type;
        this.manager = heartbeatManager;
    }

    @Override
    public final void onError(Throwable th) {
    }

    /**
     * Only type 0 acts on ticks; for type 1 only subscription and completion matter.
     */
    public final void onTick(Long tick) {
        switch (type) {
            case 0:
                Object lock = manager.lock;
                synchronized (lock) {
                    int missedPings = manager.missedPings + 1;
                    manager.missedPings = missedPings;
                    // After more than 10 silent seconds, send pings for 3 seconds before reconnecting
                    if (missedPings > 10) {
                        // Clearing stops the one-second counter, so missedPings stays above 10
                        // until handleMessage or startHeartbeat resets it.
                        manager.disposables.clear();
                        WebSocketManager webSocketManager = manager.owner;
                        WebSocket websocket = webSocketManager.socket;
                        // With no open socket no burst starts, and the counter has already
                        // stopped, so nothing more happens from this path.
                        if (websocket != null && websocket.isOpen()) {
                            Disposable disposable = manager.timerDisposable;
                            if (disposable != null && !disposable.isDisposed()) {
                                manager.timerDisposable.dispose();
                            }
                            // intervalRange(0, 3, 1, 1 s) emits 0, 1 and 2 at 1 s, 2 s and 3 s and
                            // then completes, so reconnect follows about three seconds later
                            // unless a message cancels the burst.
                            Observable.intervalRange(0L, 3L, 1L, 1L, TimeUnit.SECONDS).compose(RxSchedulersHelper.io()).map(new VerifyResultMapper(15)).subscribe(new HeartbeatObserver(manager, 1));
                        }
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onComplete() {
        switch (type) {
            case 0:
                return;
            default:
                manager.owner.reconnect();
                return;
        }
    }

    @Override
    public final void onNext(Object value) {
        switch (this.type) {
            case 0:
                onTick((Long) value);
                return;
            default:
                onTick((Long) value);
                return;
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        switch (type) {
            case 0:
                // Registering here lets startHeartbeat and the over-10 branch stop this counter
                // through clear.
                manager.disposables.add(disposable);
                return;
            default:
                // The burst's handle is stored so that handleMessage can cancel it, and its single
                // ping goes out at subscription, before the first tick.
                manager.timerDisposable = disposable;
                manager.owner.socket.sendText("{\"op\":\"ping\"}");
                return;
        }
    }
}
