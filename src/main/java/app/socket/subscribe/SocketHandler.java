/*
 * Base for websocket subscription handlers. Subclasses handle connect, responses and
 * unsubscribing, and use send to write text on the shared socket.
 */
package app.socket.subscribe;

import org.json.JSONObject;

import app.websocket.WebSocketManager;

public abstract class SocketHandler
{

    public SocketHandler()
    {
    }

    /**
     * When the shared manager has no socket, the message is dropped without an error or a retry.
     */
    public static void send(String s)
    {
        if(WebSocketManager.getInstance().socket != null)
            WebSocketManager.getInstance().socket.sendText(s);
    }

    public abstract void onConnect(String s);

    public abstract void onResponse(String s, JSONObject jsonobject);

    public abstract void unsubscribeAll();

    public String sessionId;
}
