/*
 * The abstract view model shared by trading screens. It holds LiveData for the trade side, trade
 * state, order verification, size, depth mode and a price tapped in the book. Subclasses supply
 * the price rules through four abstract methods. calculatePrice picks one of those rules from the
 * side and order type, and calculateClickPrice caps a tapped price with them. placeOrder sends an
 * order to the margin or cash endpoint and reports loading and results through verifyLiveData,
 * while notifyOrderUpdate forwards socket order updates to an optional callback.
 */
package io.garvotix.exchange.trading.base.viewmodel;

import androidx.lifecycle.MutableLiveData;

import order.OrderCallback;

import io.garvotix.exchange.kline.entity.OrderNewSocket;
import io.garvotix.exchange.kline.util.DepthType;
import io.garvotix.exchange.trading.entitytype.ExchangeType;
import io.garvotix.exchange.trading.entitytype.TradingOrderType;
import io.garvotix.exchange.trading.entitytype.TradingType;
import io.garvotix.exchange.trading.nvwsocket.beta.BaseSocketViewModel;
import io.garvotix.exchange.trading.ui.cash.viewmodel.CashTradingViewModel;
import io.garvotix.exchange.trading.ui.entity.ItemClickPriceEntity;
import io.garvotix.exchange.utils.RxSchedulersHelper;

import okhttp3.RequestBody;

import app.network.ApiClientHolder;
import app.account2.AccountStore;
import app.api.TradeOrderApi;

public abstract class BaseTradingViewModel extends BaseSocketViewModel {
    /**
     * Starts as BUY. calculatePrice reads this value, not a side passed by the caller.
     */
    public final MutableLiveData<TradingType> tradingTypeLiveData = new MutableLiveData<>(TradingType.BUY);
    public final MutableLiveData tradeLiveData = new MutableLiveData<>();
    public final MutableLiveData verifyLiveData = new MutableLiveData<>();
    /**
     * May stay null; notifyOrderUpdate then does nothing.
     */
    public OrderCallback callback; // 订单更新时的回调
    public final MutableLiveData sizeLiveData = new MutableLiveData<>();
    public final MutableLiveData<DepthType> depthLiveData = new MutableLiveData(DepthType.DEF);
    /**
     * A price tapped in the order book or on the ticker (ItemClickPriceEntity); the order form
     * fills it in.
     */
    public final MutableLiveData<ItemClickPriceEntity> clickPriceData = new MutableLiveData<>();

    /**
     * 买卖的市场价格
     */
    public abstract double calculateMarketPrice(TradingOrderType tradingOrderType, double fixMarketPrice, int scale);

    /**
     * 限价的规则
     */
    public abstract double calculateLimitPrice(double limitPrice, int scale);

    /**
     * 计算卖出的时候的总数量
     */
    public abstract double calculateSellPrice(TradingOrderType tradingOrderType, int scale);

    /**
     * 切换币对需要重置的小数位
     */
    public abstract void onReset();


    /**
     * Returns the smaller of the tapped total and the side's computed price, or 0 when either is
     * not positive. For example, a total of 120 against a computed 100 gives 100, and a total of
     * 80 gives 80. The sell branch goes through calculatePrice, so its rule depends on
     * tradingTypeLiveData.
     */
    public final double calculateClickPrice(TradingType tradingType, ItemClickPriceEntity entity) {
        final double totalClickPrice = entity.getTotalClickPrice();
        if (totalClickPrice <= 0) return 0;
        if (tradingType.isBuy()) {
            final double itemClickPrice = entity.getItemClickPrice();
            final double limitClickPrice = calculateLimitPrice(itemClickPrice, 4);
            if (limitClickPrice <= 0) return 0;
            if (totalClickPrice > limitClickPrice) {
                return limitClickPrice;
            } else {
                return totalClickPrice;
            }
        } else {
            final double itemClickPrice = entity.getItemClickPrice();
            final double sellPrice = calculatePrice(TradingOrderType.LIMIT, itemClickPrice, 4);
            if (sellPrice <= 0) return 0;
            if (totalClickPrice > sellPrice) {
                return sellPrice;
            } else {
                return totalClickPrice;
            }
        }
    }


    /**
     * 计算委托价格
     *
     * @param tradingOrderType 委托类型
     * @param price            市价 或者 限价的价格
     * @param scale            精度
     */
    public double calculatePrice(TradingOrderType tradingOrderType, double price, int scale) {
        final TradingType tradingType = tradingTypeLiveData.getValue();

        // Only the buy side uses the price argument. The sell side delegates entirely to
        // calculateSellPrice.
        if (tradingType == TradingType.BUY) {
            if (tradingOrderType.isLimit()) {
                return calculateLimitPrice(price, scale);
            } else {
                if (this instanceof CashTradingViewModel) { // 现货的市价单需要用最优价格计算
                    // On cash trading, a stop-market buy uses the limit rule with the given price.
                    // Other market buys use the best book price instead, and return 0 when that
                    // price is not positive.
                    if (tradingOrderType == TradingOrderType.STOP_MARKET) {
                        return calculateLimitPrice(price, scale);
                    }
                    double bestPrice = getBestPrice(tradingType.isBuy());
                    if (bestPrice <= 0) return 0;
                    return calculateMarketPrice(tradingOrderType, bestPrice, scale);
                } else {
                    // Non-cash market buys use the caller's price directly.
                    return calculateMarketPrice(tradingOrderType, price, scale);
                }
            }
        } else {
            return calculateSellPrice(tradingOrderType, scale);
        }
    }


    /**
     * The loading state is posted before anything else. Only MARGIN and CASH send a request, each
     * under the account group id from AccountStore, with the result delivered to verifyLiveData
     * through createObserver.
     */
    public final void placeOrder(RequestBody body, ExchangeType tradeType) {
        io.garvotix.exchange.utils.CommonHelpers.postLoading(verifyLiveData);
        if ((tradeType == ExchangeType.MARGIN)) {
            ApiClientHolder.createService(TradeOrderApi.class).placeMarginOrder(AccountStore.instance.getAccountGroupId(), body)
                    .compose(RxSchedulersHelper.ObsHandHttpResult())
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(BaseTradingViewModel.this.createObserver(verifyLiveData));
        } else if (tradeType == ExchangeType.CASH) {
            ApiClientHolder.createService(TradeOrderApi.class).placeCashOrder(AccountStore.instance.getAccountGroupId(), body)
                    .compose(RxSchedulersHelper.ObsHandHttpResult())
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(BaseTradingViewModel.this.createObserver(verifyLiveData));
        }
    }


    /**
     * 当有订单更新时候，通知到外层的view层刷新
     */
    public final void notifyOrderUpdate(OrderNewSocket socket) {
        if (callback != null) {
            callback.upDateOrderStatus(socket);
        }
    }

}
