package app.websocket;

import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFrame;
import com.neovisionaries.ws.client.WebSocketState;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The listener of one stream socket. It keeps the manager's state and heartbeat, hands every
 * message to the screen's subscriber and asks for a reconnect when the socket closes without
 * disconnect() being called.
 */
public final class SocketListener extends WebSocketAdapter {

    public final WebSocketManager manager;

    public SocketListener(WebSocketManager manager) {
        this.manager = manager;
        if (manager.heartbeat == null) {
            manager.heartbeat = new HeartbeatManager(manager);
        }
    }

    @Override
    public void onStateChanged(WebSocket websocket, WebSocketState newState) {
        manager.state = newState;
        app.socket.subscriber.SocketListener subscriber = manager.subscriber;
        if (subscriber != null) {
            subscriber.onSocketState(newState);
        }
    }

    /**
     * Messages sent before the socket opened were dropped, so the subscriber drops its old state
     * and subscribes again (when its screen is resumed).
     */
    @Override
    public void onConnected(WebSocket websocket, Map<String, List<String>> headers) {
        manager.heartbeat.startHeartbeat();
        app.socket.subscriber.SocketListener subscriber = manager.subscriber;
        if (subscriber != null) {
            subscriber.onConnectedChanged(true);
            subscriber.onResume();
        }
        // The fallback subscriber (the market lists' all-summary feed) subscribes on each connect too.
        app.socket.subscriber.SocketListener fallback = manager.fallbackSubscriber;
        if (fallback != null && fallback != subscriber) {
            fallback.onConnectedChanged(true);
        }
    }

    /**
     * Every server message carries its type in "m". The heartbeat sees the type (a server "ping"
     * is answered there); the subscribers get the parsed message, its text and its type.
     */
    @Override
    public void onTextMessage(WebSocket websocket, String text) {
        JSONObject json;
        try {
            json = new JSONObject(text);
        } catch (JSONException e) {
            e.printStackTrace();
            manager.heartbeat.handleMessage(websocket, text);
            return;
        }
        String type = json.optString("m");
        manager.heartbeat.handleMessage(websocket, type);
        if ("ping".equals(type) || "pong".equals(type)) {
            return;
        }
        dispatch(manager.subscriber, json, text, type);
        if (manager.fallbackSubscriber != manager.subscriber) {
            dispatch(manager.fallbackSubscriber, json, text, type);
        }
    }

    private static void dispatch(app.socket.subscriber.SocketListener subscriber, JSONObject json, String text, String type) {
        if (subscriber == null) {
            return;
        }
        try {
            subscriber.onMessage(json, text, type);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            // One bad message must not end the reading thread.
            e.printStackTrace();
        }
    }

    @Override
    public void onConnectError(WebSocket websocket, WebSocketException exception) {
        if (!manager.manualClose) {
            manager.scheduleReconnect(true);
        }
    }

    @Override
    public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame,
                               WebSocketFrame clientCloseFrame, boolean closedByServer) {
        HeartbeatManager heartbeat = manager.heartbeat;
        heartbeat.disposables.clear();
        if (heartbeat.timerDisposable != null && !heartbeat.timerDisposable.isDisposed()) {
            heartbeat.timerDisposable.dispose();
        }
        app.socket.subscriber.SocketListener subscriber = manager.subscriber;
        if (subscriber != null) {
            subscriber.onConnectedChanged(false);
        }
        // disconnect() sets manualClose first, so only an unexpected close reconnects.
        if (!manager.manualClose && manager.socket == websocket) {
            manager.scheduleReconnect(true);
        }
    }
}
