package app.socket.subscriber;

import app.depth.book.LimitedDepthBook;
import socket.SocketMessages;
import app.socket.subscribe.SocketHandler;
import app.socket.subscribe.SubscribingSocketHandler;

import io.garvotix.exchange.utils.Utils;

import java.util.ArrayList;

/** Depth book of a depth subscriber. Forwards the ask & bid levels to it
 * and can re-subscribe the depth stream with a new session id. */
public final class DepthResubscriber extends LimitedDepthBook {

    /** The depth subscriber parent. */
    public final DepthSubscriber depthSubscriber;

    /** Our local socket subscription handler. */
    public final SubscribingSocketHandler subscription;

    /** Creates a new depth re-subscriber instance.
     * @param depthSubscriber the socket message parent.
     * @param subscription our local socket handler. */
    public DepthResubscriber(final DepthSubscriber depthSubscriber, final SubscribingSocketHandler subscription) {

        // Do not call back into the subscriber from here: it passes itself while its own
        // constructor runs, before its resubscriber field is assigned.
        this.depthSubscriber = depthSubscriber;

        this.subscription = subscription;
    }

    /** {@inheritDoc} Resubscribes to depth data, sending a snapshot request/subscribe request
     * to the server with a new session id. */
    @Override
    public final void onCrossed() {

        // Unsubscribe our old subscription.
        SocketHandler.send(SocketMessages.depthUnsubscribe(subscription.url, subscription.sessionId));

        // Create a new snapshot request.
        SocketHandler.send(SocketMessages.depthSnapshotRequest(subscription.url));

        // Resubscribe with a new random session key.
        String sessionKey = subscription.sessionId = Utils.getRandomString(16);

        // The new id is stored on the shared handler before subscribing, so the next onCrossed
        // unsubscribes this stream. The order is kept on purpose: the old id is unsubscribed, a
        // snapshot is requested, then the fresh stream starts.
        SocketHandler.send(SocketMessages.depthSubscribe(subscription.url, sessionKey));

        // Clear the local depth cache.
        depthSubscriber.resubscriber.clearBook();
    }

    /** {@inheritDoc} */
    @Override
    public final void onAsksUpdated(ArrayList asks) {

        // Forward asks.
        depthSubscriber.onAsks(asks);
    }

    /** {@inheritDoc} */
    @Override
    public final void onBidsUpdated(ArrayList bids) {

        // Forward bids.
        depthSubscriber.onBids(bids);
    }
}
