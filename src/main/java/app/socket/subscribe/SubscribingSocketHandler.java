/*
 * Adds a depth snapshot request and a depth subscription on connect, and sends a depth unsubscribe
 * when everything is unsubscribed.
 */
package app.socket.subscribe;

import socket.SocketMessages;

public class SubscribingSocketHandler extends SubscriptionSocketHandler
{

    public SubscribingSocketHandler()
    {
    }

    public void onConnect(String s)
    {
        // The parent call must run first, because it sets the sessionId and url that the depth
        // messages below rely on.
        super.onConnect(s);
        send(SocketMessages.depthSnapshotRequest(s));
        send(SocketMessages.depthSubscribe(s, sessionId));
    }

    public void unsubscribeAll()
    {
        super.unsubscribeAll();
        send(SocketMessages.depthUnsubscribe(url, sessionId));
    }

}
