package app.socket.subscriber;

import androidx.lifecycle.Lifecycle;

import com.neovisionaries.ws.client.WebSocketState;

import org.json.JSONException;
import org.json.JSONObject;

/** A listener for WebSocket based data connections. Provides
 * a lifecycle hook for re-subscribing to data when the lifecycle
 * is resumed. */
public abstract class SocketListener {
    /** The current lifecycle event. */
    public Lifecycle.Event lifecycleEvent;

    /** Subscribes to the specified symbol.
     * @param symbol the symbol to subscribe to. */
    public abstract void subscribe(String symbol);

    /** Handles the 'onResume' lifecycle state to re-subscribe when the
     * activity/fragment resumes. */
    public abstract void onResume();

    /** Called when the WebSocket connected status changes.
     * @param connected true for connected, false otherwise. */
    public abstract void onConnectedChanged(boolean connected);

    /** Called when a message event is received by the socket.
     * @param json the raw json data received.
     * @param channel the target channel.
     * @param type the event type.
     * @throws JSONException if an error occurs. */
    public abstract void onMessage(
            JSONObject json, String channel, String type)
            throws JSONException;

    /**
     * Receives every socket state change. The default does nothing, so subclasses override it only
     * when they need the raw state rather than the connected flag passed to onConnectedChanged.
     */
    public void onSocketState(final WebSocketState state) {
        // Optional state change hook.
    }
}
