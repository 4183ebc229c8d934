package app.socket.market;

import org.json.JSONException;
import org.json.JSONObject;

import app.socket.subscribe.SubscribingSocketHandler;
import socket.SocketMessages;
import io.garvotix.exchange.kline.util.KTime;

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

    /** The bar channel streamed now ("bar:interval:symbol"); null before the chart asks for one. */
    private String barInterval;
    private String barSymbol;

    /**
     * Switches the chart's bar stream of [symbol] to [kTime]: the previous stream is dropped, the
     * new one subscribed, and its history (720 periods, 24 for a month) requested as barhist.
     */
    public void changeKTime(KTime kTime, String symbol) {
        if (kTime == null || symbol == null) {
            return;
        }
        if (barInterval != null) {
            send(SocketMessages.barUnsubscribe(barInterval, sessionId, barSymbol));
        }
        barInterval = kTime.getKlineKTimeName();
        barSymbol = symbol;
        send(SocketMessages.barSubscribe(barInterval, sessionId, symbol));
        long to = System.currentTimeMillis();
        long periods = KTime.MONTH_1 == kTime ? 24 : 30 * 24;
        long from = to - periods * (kTime.value > 0 ? (long) kTime.value : 1L) * 60 * 1000;
        send(SocketMessages.barHistRequest(symbol, sessionId, from, kTime.getKtimeName(), to));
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
