/*
 * Base ViewModel that ties one market-data socket to an Android lifecycle and a current trading
 * symbol. A subclass supplies the socket through createSocket; subscribe2 builds it lazily,
 * registers it as the WebSocketManager subscriber and subscribes only when the symbol or the
 * subscription status calls for it. Resume resubscribes to the value in symbolLiveData, pause
 * calls stopSocket, and destroy drops the socket. Depth helpers reach into the socket's order book
 * only when it is a DepthSubscriber, and static helpers split symbols into assets and keep the
 * last symbol in MMKV.
 */
package io.garvotix.exchange.trading.nvwsocket.beta;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import app.depth.book.DepthBook;
import app.depth.book.LimitedDepthBook;
import app.futures.info.CacheRegistry;
import app.socket.subscriber.DepthSubscriber;
import app.socket.subscriber.SocketListener;
import app.socket.subscriber.SummarySubscriber;
import app.websocket.WebSocketManager;

import com.tencent.mmkv.MMKV;

import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.garvotix.exchange.kline.util.DepthType;
import io.garvotix.exchange.trading.entitytype.ExchangeType;
import io.garvotix.exchange.trading.nvwsocket.beta.subscriber.SubscriberStatus;
import io.garvotix.exchange.trading.ui.entity.DepthData;
import io.garvotix.exchange.trading.ui.entity.ProductFutures;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.TreeMap;

public abstract class BaseSocketViewModel extends AutoDisposViewModel implements LifecycleObserver {

    /**
     * Created lazily by subscribe2 and set to null by onDestroy, so the next subscribe2 asks
     * createSocket for a fresh one.
     */
    public SocketListener socket;

    /**
     * Current symbol; getBaseAsset2, getQuoteAsset and onResume all read it.
     */
    public final MutableLiveData<String> symbolLiveData = new MutableLiveData<>();

    /**
     * Last non-empty symbol passed to subscribe2, used to tell a symbol switch from a repeat
     * request.
     */
    public String lastSymbol;

    public abstract SocketListener createSocket();

    /**
     * The symbol must be non-null. A dash is checked before a slash, so "ETH-PERP" with no cached
     * product gives "ETH", "ETH/USDT" gives "ETH", and a symbol with neither gives "BTC".
     */
    public static String baseAssetOf(String symbol) {
        String coin = "BTC";
        //期货
        if (symbol.contains("-")) {
            ProductFutures product = CacheRegistry.getInstance().getFuturesProductCache().getProduct(symbol);
            coin = product == null ? symbol.split("-")[0] : product.getBaseAsset();
        }
        //现货
        else if (symbol.contains("/")) coin = symbol.split("/")[0];
        return coin;
    }

    /**
     * Futures symbols take the quote asset from the cached product and fall back to "USDT" when it
     * is absent; "ETH/BTC" gives "BTC".
     */
    public static String quoteAssetOf(String symbol) {
        String coin = "USDT";
        //期货
        if (symbol.contains("-")) {
            ProductFutures product = CacheRegistry.getInstance().getFuturesProductCache().getProduct(symbol);
            if (product != null) coin = product.getQuoteAsset();
        }
        //现货
        else if (symbol.contains("/")) coin = symbol.split("/")[1];
        return coin;
    }

    /**
     * Reads the symbol stored by saveLastSymbol under the same name plus "_last_s" key. A futures
     * symbol no longer in the cache falls back to the first cached futures product, then
     * "BTC-PERP"; a cash symbol missing from the product cache falls back to "BTC/USDT".
     */
    public static String getLastSymbol(ExchangeType exchangeType) {
        if (exchangeType == ExchangeType.FUTURES) {
            String defaultSymbol = "BTC-PERP";
            String futuresSymbol = MMKV.defaultMMKV()
                    .decodeString(exchangeType.getName() + "_last_s", defaultSymbol);
            if (CacheRegistry.getInstance().getFuturesProductCache()
                    .containsSymbol(futuresSymbol)) return futuresSymbol;
            ArrayList<ProductFutures> futuresList = CacheRegistry.getFuturesProductCache().getAssetList();
            return !futuresList.isEmpty() ? futuresList.get(0).getSymbol() : defaultSymbol;
        }
        String defaultSymbol = "BTC/USDT";
        String cashSymbol = MMKV.defaultMMKV()
                .decodeString(exchangeType.getName() + "_last_s", defaultSymbol);
        if (!CacheRegistry.getInstance().getProductCache().containsSymbol(cashSymbol))
            cashSymbol = defaultSymbol;
        return cashSymbol;
    }

    public static void saveLastSymbol(ExchangeType exchangeType, String symbol) {
        MMKV.defaultMMKV().encode(exchangeType.getName() + "_last_s", symbol);
    }

    /**
     * 设置深度数据
     */
    public final void setDepthType(DepthType depthType) {
        if (socket != null && socket instanceof DepthSubscriber) {
            LimitedDepthBook depthBook = ((DepthSubscriber) socket).resubscriber;
            // Only a real change of type triggers work; the book is mutated under DepthBook.LOCK.
            if (depthBook.depthType != depthType) synchronized (DepthBook.LOCK) {
                depthBook.depthType = depthType;
                // Any type other than DEF gets 12 rows, DEF gets 6, and refresh is then called so
                // the new limit takes effect.
                if (depthType != DepthType.DEF) {
                    depthBook.limit = 12;
                } else {
                    depthBook.limit = 6;
                }
                depthBook.refresh();
            }
        }
    }

    /**
     * Shows the order book at depthLevel decimals (see DepthSubscriber.setDepthLevel). Without a
     * depth socket nothing happens.
     */
    public final void setDepthLevel(int depthLevel, boolean forceUpdate) {
        if (socket instanceof DepthSubscriber) {
            ((DepthSubscriber) socket).setDepthLevel(depthLevel, forceUpdate);
        }
    }

    public void stopSocket() {
        // Passes true to onConnectedChanged; with no socket yet this does nothing.
        if (socket != null) socket.onConnectedChanged(true);
    }

    public final String getBaseAsset2() {
        if (symbolLiveData.getValue() == null) return "--";
        else return baseAssetOf(symbolLiveData.getValue());
    }

    /**
     * 最优市价
     */
    public final double getBestPrice(boolean isBuy) {
        // Returns -1 when there is no socket, when it is not a DepthSubscriber, when no snapshot
        // has arrived, or when the needed side is empty.
        double unknownPrice = -1;
        if (socket == null) return unknownPrice;
        if (socket instanceof DepthSubscriber) {
            if (!((DepthSubscriber) socket).snapshotReceived) return unknownPrice;
            DepthBook depthBook = ((DepthSubscriber) socket).resubscriber;
            final TreeMap<Double, DepthData> book;
            // A buy reads the first entry of asks and a sell the first entry of bids.
            if (isBuy) {
                book = depthBook.asks;
                if (!book.isEmpty())
                    return book.firstEntry().getValue().price;
            } else {
                book = depthBook.bids;
                if (!book.isEmpty())
                    return book.firstEntry().getValue().price;
            }
        }
        return unknownPrice;
    }

    /** Best depth price on the side a buy (asks) or a sell (bids) would fill against; -1 if unknown. */
    public final double getDepthPrice(boolean isBuy) {
        return getBestPrice(isBuy);
    }

    public final String getQuoteAsset() {
        if (symbolLiveData.getValue() == null) return "--";
        else return quoteAssetOf(symbolLiveData.getValue());
    }

    public final void setSymbolSet(HashSet set) {
        if (socket != null && socket instanceof DepthSubscriber) {
            LimitedDepthBook depthBook = ((DepthSubscriber) socket).resubscriber;
            // Only acts when the new set's size differs from the current one; the book then keeps
            // the caller's set and rebuilds only when its forceUpdate flag is set.
            if (depthBook.orderPrices.size()
                    != set.size()) synchronized (DepthBook.LOCK) {
                depthBook.orderPrices.clear();
                depthBook.orderPrices = set;
                if (depthBook.forceUpdate) {
                    depthBook.rebuild();
                }
            }
        }
    }

    /**
     * 是否允许重复订阅
     */
    public boolean allowsDuplicateSubscribe() {
        return false;
    }

    public final void subscribe2(String symbol, boolean isResume) {
        if (socket == null) socket = createSocket();
        WebSocketManager manager = WebSocketManager.getInstance();
        // The socket is registered and given the manager state before the empty-symbol check, so
        // even an empty symbol connects it but subscribes to nothing and leaves lastSymbol
        // unchanged.
        manager.checkConnection();
        manager.subscriber = socket;
        socket.onSocketState(manager.state);
        if (TextUtils.isEmpty(symbol)) {
            return;
        }
        // On resume only a SummarySubscriber is resubscribed, and only when it is not already
        // subscribed or duplicates are allowed.
        if (isResume) {
            if (socket instanceof SummarySubscriber) {
                SummarySubscriber subscriber = (SummarySubscriber) socket;
                if (subscriber.status != SubscriberStatus.IN_SUBSCRIBER) {
                    socket.subscribe(symbol);
                } else {
                    // 允许重复订阅
                    if (allowsDuplicateSubscribe()) socket.subscribe(symbol);
                }
            }
        } else {
            // A repeat of the same symbol resubscribes only a SummarySubscriber that is not
            // IN_SUBSCRIBER; switching from "BTC/USDT" to "ETH/USDT" always subscribes.
            if (TextUtils.equals(lastSymbol, symbol)) {
                if (socket instanceof SummarySubscriber) {
                    SummarySubscriber subscriber = (SummarySubscriber) socket;
                    if (subscriber.status != SubscriberStatus.IN_SUBSCRIBER) {
                        socket.subscribe(symbol);
                    }
                }
            } else {
                socket.subscribe(symbol);
            }
        }
        lastSymbol = symbol;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        subscribe2(symbolLiveData.getValue(), true);
        // The socket was created by subscribe2 above, so its lifecycle flag is set after the
        // subscription step.
        if (socket != null) socket.lifecycleEvent = Lifecycle.Event.ON_RESUME;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        stopSocket();
        if (socket != null) socket.lifecycleEvent = Lifecycle.Event.ON_PAUSE;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (socket != null) {
            socket.lifecycleEvent = Lifecycle.Event.ON_DESTROY;
            socket = null;
        }
    }

}
