/*
 * Receives market socket events for one symbol and forwards them to a WsCashTradingViewModel
 * through LiveData postValue calls. The DepthSubscriber base handles each message first. This
 * class then picks out order updates, trades and leveraged ETF prices by channel. subscribe sets
 * the internalTrading flag, and that flag decides whether bid and ask updates are checked against
 * the product cache.
 */
package app.rx;

import android.text.TextUtils;

import app.socket.market.TradesMessageParser;
import com.neovisionaries.ws.client.WebSocketState;

import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.kline.entity.OrderNewSocket;
import io.garvotix.exchange.main.entitiy.Product;
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel;
import io.garvotix.exchange.trading.ui.cash.viewmodel.WsCashTradingViewModel;
import io.garvotix.exchange.trading.ui.entity.Summary;
import io.garvotix.exchange.trading.ui.entity.TradesBean;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import config.SocketConfig;

import app.display.GsonUtils;
import app.futures.info.CacheRegistry;
import app.socket.subscriber.DepthSubscriber;

public final class CashTradingSocketHandler extends DepthSubscriber {
    public final WsCashTradingViewModel viewModel;
    /**
     * True when the cached product for the subscribed symbol has the status code InternalTrading,
     * and false if the product is not in the cache.
     */
    public boolean internalTrading = false;

    public CashTradingSocketHandler(WsCashTradingViewModel viewModel, SocketConfig socketConfig) {
        super(socketConfig);
        this.viewModel = viewModel;
    }

    @Override
    public final void subscribe(String symbol) {
        super.subscribe(symbol);

        Product product = CacheRegistry.getInstance().getProductCache().getProduct(symbol);
        if (product != null) {
            // equals is called on the status code, so a cached product must carry a non-null code.
            internalTrading = product.getStatusCode().equals("InternalTrading");
        } else {
            internalTrading = false;
        }
    }

    @Override
    public final void onConnectedChanged(boolean isConnected) {
        super.onConnectedChanged(isConnected);
    }

    @Override
    public final void onMessage(JSONObject jsonObject, String symbol, String channel)
            throws JSONException {
        super.onMessage(jsonObject, symbol, channel);

        if (channel.equals("order")) {
            // Order messages are decoded only when the ac field is non-empty. The data field is
            // parsed into an OrderNewSocket, and the message is dropped if decoding yields null.
            if (!TextUtils.isEmpty(jsonObject.optString("ac"))) {
                OrderNewSocket order =
                        (OrderNewSocket) GsonUtils.fromJson2(
                                jsonObject.optString("data"), OrderNewSocket.class);
                if (order != null) {
                    viewModel.notifyOrderUpdate(order);
                }
            }
        } else if (channel.equals("trades")) {
            // Trades for symbols that isSubscribed rejects are dropped. The same check on the s
            // field guards the ETF messages below.
            if (isSubscribed(jsonObject.optString("symbol"))) {
                TradesBean trades = TradesMessageParser.parse(jsonObject);
                if (trades != null) {
                    viewModel.summaryLiveData.postValue(trades);
                    viewModel.lastPriceLiveData.postValue(trades.getP());
                    BMApplication.getInstance().getMarketAllViewModel();
                    // Also updates the shared all-market data, keyed by the symbol currently held
                    // in symbolLiveData rather than the symbol in the message.
                    MarketAllViewModel.updateTrade(viewModel.symbolLiveData.getValue(), trades);
                }
            }
        } else if (channel.equals("leveraged-etf-nav")) {
            if (isSubscribed(jsonObject.optString("s"))) {
                String price = jsonObject.optJSONObject("data").optString("p");
                viewModel.threeEtfPrice.postValue(price);
            }
        }
    }

    @Override
    public final void onSocketState(WebSocketState socketState) {
        viewModel.feedLiveData.postValue(socketState);
    }

    @Override
    public final void onSummary(Summary summary) {
        // Only the 1d summary feeds the ticker and the last price. Other intervals are ignored.
        if (TextUtils.equals(summary.i, "1d")) {
            viewModel.tickerLiveData.postValue(summary);
            viewModel.lastPriceLiveData.postValue(summary.c);
        }
    }

    @Override
    public final void onBids(ArrayList bids) {
        // For internal-trading products, depth is posted only while the product cache contains the
        // current symbol. For all other products it is always posted.
        if (internalTrading) {
            if (CacheRegistry.getInstance().getProductCache().containsSymbol(this.symbol)) {
                viewModel.bidLiveData.postValue(bids);
            }
        } else {
            viewModel.bidLiveData.postValue(bids);
        }
    }

    @Override
    public final void onAsks(ArrayList asks) {
        if (internalTrading) {
            if (CacheRegistry.getInstance().getProductCache().containsSymbol(this.symbol)) {
                viewModel.askLiveData.postValue(asks);
            }
        } else {
            viewModel.askLiveData.postValue(asks);
        }
    }
}
