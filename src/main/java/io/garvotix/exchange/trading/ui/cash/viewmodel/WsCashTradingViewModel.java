/*
 * Base of the cash trading view model, holding the LiveData that the order book screen observes:
 * the book sides, ticker, summary, feed, state and last price. createSocket builds a
 * CashTradingSocketHandler around this instance. stopSocket stops the base socket, then empties
 * the book and clears the ticker. tradeInfoLiveData follows symbolLiveData through the product
 * cache. getLastPrice falls back to the market cache when no price has been published.
 */
package io.garvotix.exchange.trading.ui.cash.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import io.garvotix.exchange.main.entitiy.Product;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel;
import io.garvotix.exchange.trading.base.viewmodel.BaseTradingViewModel;

import java.util.ArrayList;

import app.socket.subscriber.SocketListener;

import config.SocketConfig;

import app.futures.info.CacheRegistry;

import app.rx.CashTradingSocketHandler;

public abstract class WsCashTradingViewModel extends BaseTradingViewModel {

    public final MutableLiveData summaryLiveData = new MutableLiveData<>();
    public final MutableLiveData feedLiveData = new MutableLiveData<>();
    public final MutableLiveData tickerLiveData = new MutableLiveData<>();

    public final MutableLiveData askLiveData = new MutableLiveData<>();
    public final MutableLiveData bidLiveData = new MutableLiveData<>();

    public final MutableLiveData stateLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> lastPriceLiveData = new MutableLiveData<>();

    /**
     * Net asset value of the current symbol from the "leveraged-etf-nav" channel (leveraged ETF
     * pairs only).
     */
    public final MutableLiveData<String> threeEtfPrice = new MutableLiveData<>();

    /**
     * The cached product of the current symbol, looked up on every symbol change. A symbol with no
     * cached product emits nothing, so observers keep the previous product's scales.
     */
    public final MediatorLiveData<Product> tradeInfoLiveData = new MediatorLiveData<>();

    public WsCashTradingViewModel() {
        // The mediator runs this source only while tradeInfoLiveData itself has active observers.
        tradeInfoLiveData.addSource(symbolLiveData, symbol -> {
            Product product = TextUtils.isEmpty(symbol) ? null
                    : CacheRegistry.getProductCache().getProduct(symbol);
            if (product != null) {
                tradeInfoLiveData.setValue(product);
            }
        });
    }

    @Override
    public final SocketListener createSocket() {
        return new CashTradingSocketHandler(this, new SocketConfig());
    }

    @Override
    public final void stopSocket() {
        super.stopSocket();

        // The ask and bid observers receive empty lists rather than null, which clears the book,
        // while the ticker is reset to null.
        askLiveData.setValue(new ArrayList<>());
        bidLiveData.setValue(new ArrayList<>());
        tickerLiveData.setValue(null);
    }

    /** The current market price: the last trade price (see getLastPrice). */
    public final String getCurrentPrice() {
        return getLastPrice();
    }

    public final String getLastPrice() {
        String res = lastPriceLiveData.getValue();
        // Null and empty values both fall back to the cache. updateTicker stores "" on a cache
        // miss, so this reads the market cache again and returns its close price, such as "100.5",
        // once an entry exists, or "" otherwise.
        if (TextUtils.isEmpty(res)) {
            MarketDataUIEntity entity = MarketAllViewModel.getEntity(symbolLiveData.getValue());
            if (entity == null) {
                res = "";
            } else {
                res = entity.getC();
            }
        }

        return res;
    }

}
