package app.socket.market;

import org.json.JSONException;
import org.json.JSONObject;

import app.socket.subscribe.SubscribingSocketHandler;
import socket.SocketMessages;

/**
 * The futures trading screen's channels for one contract: the depth book (snapshot and stream,
 * from SubscribingSocketHandler), its trades, its summary and the futures pricing data (prices of
 * every contract and collateral). Order, position and trailing-stop updates come to a logged-in
 * socket without a subscription.
 */
public final class ParseBuffer extends SubscribingSocketHandler {

    public ParseBuffer() {
    }

    @Override
    public void onConnect(String symbol) {
        super.onConnect(symbol);
        send(SocketMessages.tradesSubscribe(symbol));
        send(channelMessage("sub", "summary:" + symbol, sessionId));
        send(channelMessage("sub", "futures-pricing-data", sessionId));
    }

    /**
     * The base class drops the trades channel and the depth stream; the summary of the contract
     * connected last is dropped here. The pricing data stays, as the base class keeps it too.
     */
    @Override
    public void unsubscribeAll() {
        super.unsubscribeAll();
        if (url != null) {
            send(channelMessage("unsub", "summary:" + url, sessionId));
        }
    }

    /** {"op": op, "id": id, "ch": channel}. */
    public static String channelMessage(String op, String channel, String id) {
        JSONObject data = new JSONObject();
        try {
            data.put("op", op);
            data.put("id", id);
            data.put("ch", channel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data.toString();
    }
}
