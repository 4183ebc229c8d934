package config;

import app.futures.info.CacheRegistry;
import app.socket.market.ParseBuffer;
import app.socket.subscribe.SubscribingSocketHandler;
import socket.SocketMessages;

/**
 * The spot/margin trading screen's channels for one symbol: the depth book (snapshot and stream,
 * from SubscribingSocketHandler), its trades, its summary and, for a leveraged ETF, its NAV.
 * Order changes come to a logged-in socket without a subscription.
 */
public final class SocketConfig extends SubscribingSocketHandler {

    public SocketConfig() {
    }

    @Override
    public void onConnect(String symbol) {
        super.onConnect(symbol);
        send(SocketMessages.tradesSubscribe(symbol));
        send(ParseBuffer.channelMessage("sub", "summary:" + symbol, sessionId));
        if (CacheRegistry.getInstance().getProductCache().isEtf(symbol)) {
            send(SocketMessages.leveragedEtfNavSubscribe(symbol, sessionId));
        }
    }

    /**
     * The base class drops the trades channel (with an unsub) and the depth stream; the summary
     * and NAV channels of the symbol connected last are dropped here.
     */
    @Override
    public void unsubscribeAll() {
        super.unsubscribeAll();
        if (url == null) {
            return;
        }
        send(ParseBuffer.channelMessage("unsub", "summary:" + url, sessionId));
        if (CacheRegistry.getInstance().getProductCache().isEtf(url)) {
            send(SocketMessages.leveragedEtfNavUnsubscribe(url, sessionId));
        }
    }
}
