/*
 * Computes order quantities for the cash trading screen from the user's base and quote balances
 * and the fee settings of the current symbol. loadBalances marks balanceLiveData as loading,
 * fetches both balances, zips them into one result and hands it to a dispatch callback. The
 * calculate methods read balanceLiveData and return -1 while it is missing, loading or failed.
 * They return 0 for an unusable symbol, balance or price. Otherwise they mostly return a quarter
 * of the maximum quantity per proportion step.
 */
package io.garvotix.exchange.trading.ui.cash.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import app.datastate.DataResult;

import app.account2.AccountStore;

import io.garvotix.exchange.kline.entity.BalanceEntity;
import io.garvotix.exchange.trading.entitytype.CommissionType;
import io.garvotix.exchange.trading.entitytype.TradingOrderType;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import app.futures.info.CacheRegistry;

import app.network.ApiClientHolder;

import app.api.TradeOrderApi;

import app.rx.MultiRxFunction;

import callbacks.DispatchCallback;

public class CashTradingViewModel extends WsCashTradingViewModel {

    /**
     * Holds the base and quote balances together. Its state (loading, success or error) decides
     * whether the calculate methods return -1.
     */
    public final MutableLiveData<DataResult<BalanceEntity>> balanceLiveData = new MutableLiveData<>();

    public Disposable requestDisposable;

    @Override
    public final double calculateMarketPrice(TradingOrderType orderType, double price, int proportion) {

        if (balanceLiveData.getValue() == null || balanceLiveData.getValue().isLoading()
                || balanceLiveData.getValue().isError()) {
            // -1 tells the caller that no balance can be used yet, unlike 0, which means there is
            // nothing to spend.
            return -1;
        }

        BalanceEntity balanceEntity = balanceLiveData.getValue().data;
        String symbol = symbolLiveData.getValue();
        if (symbol == null || balanceEntity == null || price <= 0) return 0D;

        CommissionType commissionType = CacheRegistry.getInstance().getProductCache().getCommissionType(symbol);
        double feeRate = CacheRegistry.getInstance().getProductCache().getFeeRate(symbol);

        double availableBalance = DecimalUtil.getSafeDouble(balanceEntity.getQuoteAsset().getAvailableBalance());

        double maxQuantity;
        // Quote commission means each unit costs the price plus the fee. With 1000 available,
        // price 100 and fee rate 0.001, 1000 / 100.1 ≈ 9.99. At proportion 4 the divisor becomes
        // 100.1 × 1.105 ≈ 110.61, which gives about 9.04.
        if (commissionType == CommissionType.Quote) {
            // 单位价格手续费且需要手续费
            double b = price * (1 + feeRate);
            if (proportion == 4) {
                // 最大比例时多乘 1.105
                b = b * 1.105d;
            }
            maxQuantity = availableBalance / b;
        } else {
            // 单位价格没有手续费
            maxQuantity = availableBalance / price;
        }
        // Proportion 1 to 4 maps to 25% to 100% of the maximum. Without a quote fee, 1000 at price
        // 100 gives 10, so proportion 2 returns 5.
        return maxQuantity * (0.25 * proportion);
    }

    @Override
    public final double calculateLimitPrice(double price, int proportion) {
        // Stricter than calculateMarketPrice: any non-success state or null data returns -1, not 0.
        if (balanceLiveData.getValue() == null) {
            return -1;
        }

        if (!balanceLiveData.getValue().isSuccess()) {
            return -1;
        }

        BalanceEntity balanceEntity = balanceLiveData.getValue().data;
        if (balanceEntity == null) {
            return -1;
        }

        double availableBalance = DecimalUtil.getSafeDouble(balanceEntity.getQuoteAsset().getAvailableBalance());
        String symbol = symbolLiveData.getValue();
        // An empty symbol, or a balance or price that is not positive, gives 0, unlike the -1
        // returned for the balance state above.
        if (TextUtils.isEmpty(symbol) || availableBalance <= 0 || price <= 0) return 0D;

        double feeRate = CacheRegistry.getInstance().getProductCache().getFeeRate(symbol);
        CommissionType commissionType = CacheRegistry.getInstance().getProductCache().getCommissionType(symbol);
        double maxQuantityByPrice;
        // The fee is handled as in calculateMarketPrice but with no extra factor at proportion 4,
        // so 1000 at price 100 and fee rate 0.001 gives about 9.99 at full proportion.
        if (commissionType.isQuote()) {
            // 单位价格手续费且需要手续费
            maxQuantityByPrice = availableBalance / (price * (1 + feeRate));
        } else {
            // 单位价格没有手续费
            maxQuantityByPrice = availableBalance / price;
        }
        return maxQuantityByPrice * (0.25 * proportion);
    }


    @Override
    public final double calculateSellPrice(TradingOrderType orderType, int proportion) {
        if (balanceLiveData.getValue() == null
                || balanceLiveData.getValue().isLoading()
                || balanceLiveData.getValue().isError()) {
            return -1;
        }
        BalanceEntity balanceEntity = balanceLiveData.getValue().data;
        if (balanceEntity == null) return 0D;
        // Selling spends the base asset, so the base balance caps the quantity and the price plays
        // no part.
        double availableBalance = DecimalUtil.getSafeDouble(balanceEntity.getBaseAsset().getAvailableBalance());
        String symbol = symbolLiveData.getValue();
        if (TextUtils.isEmpty(symbol)) return 0D;
        if (availableBalance <= 0) return 0D;

        double feeRate = CacheRegistry.getInstance().getProductCache().getFeeRate(symbol);
        // When the fee is charged in base and the proportion is full, the fee comes out of the
        // balance: 2 available at fee rate 0.001 gives 2 / 1.001 ≈ 1.998. Every other case is a
        // plain quarter step, so 2 at proportion 1 gives 0.5.
        if (CacheRegistry.getInstance().getProductCache().getCommissionType(symbol) == CommissionType.Base &&
                proportion == 4) {
            //手续费币种是base币，且卖最大额
            return availableBalance / (1 + feeRate);
        }
        return availableBalance * (0.25 * proportion);
    }


    /**
     * Nothing to reset on a pair switch: the quantities above read the scale and fee of the
     * current symbol on every call.
     */
    @Override
    public void onReset() {
    }

    public final void reload() {
        if (symbolLiveData.getValue() == null) {
            return;
        }

        loadBalances(symbolLiveData.getValue());
    }

    public final void loadBalances(String symbol) {
        // For a logged-out user or an empty symbol, balanceLiveData is left untouched, so the
        // calculate methods keep returning -1 if no balance was loaded before.
        if (!AccountStore.instance.isLoggedIn()) {
            return;
        }

        if (TextUtils.isEmpty(symbol)) {
            return;
        }

        // Marking the balance as loading first makes every calculate method return -1 until the
        // combined result arrives.
        io.garvotix.exchange.utils.CommonHelpers.postLoading(balanceLiveData);

        // A still-live subscription held here is disposed before the new request starts.
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }

        // base 与 quote 余额合并为一个结果
        ApiClientHolder.createService(TradeOrderApi.class)
                .getCashBalances(AccountStore.getAccountGroupId(), baseAssetOf(symbol))
                .compose(RxSchedulersHelper.ObsResultWithMain())
                .zipWith(
                        ApiClientHolder.createService(TradeOrderApi.class)
                                .getCashBalances(AccountStore.getAccountGroupId(), quoteAssetOf(symbol))
                                .compose(RxSchedulersHelper.ObsResultWithMain()),
                        new MultiRxFunction(0))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DispatchCallback(this, 13));
    }


}
