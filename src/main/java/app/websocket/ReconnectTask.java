package app.websocket;

import app.websocket.WebSocketManager;

/**
 * The app's delayed socket task (kind 5, WebSocketManager.scheduleReconnect): after the manager's
 * reconnect delay (when delayed) it connects again, unless the socket was closed on purpose
 * meanwhile or is already open or connecting.
 */
public final class ReconnectTask implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean delayed;

    public ReconnectTask(int kind, Object target, boolean delayed) {
        this.kind = kind;
        this.target = target;
        this.delayed = delayed;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5: {
                WebSocketManager manager = (WebSocketManager) target;
                if (delayed) {
                    try {
                        Thread.sleep(manager.reconnectDelay);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
                synchronized (manager) {
                    if (!manager.manualClose) {
                        manager.checkConnection();
                    }
                }
                return;
            }
            default:
                return;
        }
    }
}
