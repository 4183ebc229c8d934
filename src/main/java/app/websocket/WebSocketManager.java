/*
 * Holds one process-wide neovisionaries WebSocket to the stream endpoint. connect builds a new
 * socket each time, adding cookie and authorization headers when the account is logged in,
 * attaches a new SocketListener and starts an asynchronous connect. If the socket cannot be
 * created, scheduleReconnect hands the retry to the network executor. disconnect marks the close
 * as manual, notifies subscriber, closes with code 4001 and drops the socket; reconnect and
 * refreshConnection are disconnect followed by connect. The instance methods are synchronized, so
 * these steps never interleave.
 */
package app.websocket;

import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketState;

import app.account2.AccountStore;
import app.callback.StringUtils2;
import app.config.HostManager;
import app.config.HostManagerHolder;

import io.garvotix.exchange.utils.AppExecutors;

import java.io.IOException;

import app.socket.subscriber.SocketListener;

public final class WebSocketManager {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    public static volatile WebSocketManager instance;
    public final WebSocketFactory httpClient;
    public HeartbeatManager heartbeat;
    public app.websocket.SocketListener listener;
    /**
     * Set to true by disconnect and back to false by connect, so it shows whether the latest close
     * came from this class.
     */
    public boolean manualClose;
    public long reconnectDelay;
    public SocketListener subscriber;
    public SocketListener fallbackSubscriber;
    public WebSocket socket;
    public com.neovisionaries.ws.client.WebSocketState state;

    public WebSocketManager() {
        this.manualClose = false;
        this.reconnectDelay = 3000L;
        WebSocketFactory factory = new WebSocketFactory();
        // Host names are verified, and connection attempts give up after 30000 ms.
        factory.setVerifyHostname(true);
        factory.setConnectionTimeout(30000);
        this.httpClient = factory;
    }

    public static WebSocketManager getInstance() {
        if (instance == null) {
            synchronized (WebSocketManager.class) {
                if (instance == null) {
                    instance = new WebSocketManager();
                }
            }
        }
        return instance;
    }

    /**
     * Connects when there is no socket, when the recorded state is CLOSED, or when the socket is
     * neither open nor still connecting; an open or connecting socket is left alone.
     */
    public final synchronized void checkConnection() {
        WebSocket webSocket = this.socket;
        if (webSocket == null) {
            connect();
            return;
        }
        if (this.state != com.neovisionaries.ws.client.WebSocketState.CLOSED) {
            if (webSocket.isOpen()) return;
            if (this.socket.getState() != com.neovisionaries.ws.client.WebSocketState.CONNECTING) connect();
            return;
        }
        connect();
    }

    public final synchronized void connect() {
        try {
            WebSocket webSocket = this.socket;
            // The old socket only loses its listeners here, so its late events no longer reach the
            // new listener; it is not disconnected.
            if (webSocket != null) webSocket.clearListeners();
            this.manualClose = false;
            this.listener = new app.websocket.SocketListener(this);
            AccountStore accountStore = AccountStore.instance;
            if (accountStore.isLoggedIn()) {
                String url = buildUrl(true);
                WebSocket loggedInSocket = this.httpClient.createSocket(url);
                // Headers have to be set before connectAsynchronously because they are sent in the
                // opening handshake.
                loggedInSocket.addHeader("Cookie", accountStore.getCookie());
                loggedInSocket.addHeader("Authorization", accountStore.getAuthorization());
                // Outgoing frames are queued up to 25, and payloads above 1024 bytes are split;
                // the guest branch applies the same limits.
                loggedInSocket.setFrameQueueSize(25);
                loggedInSocket.setMaxPayloadSize(1024);
                loggedInSocket.setDirectTextMessage(false);
                loggedInSocket.addListener(this.listener);
                loggedInSocket.connectAsynchronously();
                this.socket = loggedInSocket;
            } else {
                String url = buildUrl(false);
                WebSocket guestSocket = this.httpClient.createSocket(url);
                guestSocket.setFrameQueueSize(25);
                guestSocket.setMaxPayloadSize(1024);
                guestSocket.setDirectTextMessage(false);
                guestSocket.addListener(this.listener);
                guestSocket.connectAsynchronously();
                this.socket = guestSocket;
            }
        } catch (IOException e) {
            e.printStackTrace();
            scheduleReconnect(true);
        }
    }

    public final synchronized void reconnect() {
        disconnect();
        connect();
    }

    public final synchronized void disconnect() {
        if (this.socket != null) {
            this.manualClose = true;
            SocketListener streamSubscriber = this.subscriber;
            if (streamSubscriber != null) {
                // The subscriber is notified before the socket is closed and released.
                streamSubscriber.onConnectedChanged(true);
            }
            // Code 4001 lies in the 4000 to 4999 range that the WebSocket standard leaves to
            // applications.
            this.socket.disconnect(4001);
            this.socket.clearHeaders();
            this.socket.clearListeners();
            this.socket = null;
        }
    }

    public final synchronized void refreshConnection() {
        AccountStore.instance.isLoggedIn();
        disconnect();
        connect();
    }

    public final synchronized void scheduleReconnect(boolean delayed) {
        // The retry runs as a ReconnectTask on the networkIO executor rather than under this lock,
        // and the delayed flag is passed to it unchanged.
        AppExecutors.getInstance().networkIO().execute(new app.websocket.ReconnectTask(5, this, delayed));
    }

    public static String buildUrl(boolean loggedIn) {
        String STREAM;
        if (loggedIn) {
            String restBaseUrl = HostManagerHolder.getInstance().hostStore.fastWsHost;
            STREAM = restBaseUrl + AccountStore.getAccountGroupId() + "/api/t/v2/stream-no-fail";
        } else {
            HostManager hostManager = HostManagerHolder.getInstance();
            STREAM = StringUtils2.concat(new StringBuilder(), hostManager.hostStore.fastWsHost, "api/t/v2/stream-no-fail");
        }
        return STREAM;
    }
}
