package io.garvotix.exchange.balance.ui.transactionhistory.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import app.account2.AccountStore;
import app.api.WalletApi;
import app.balance.AssetRate;
import app.balance.BalanceHistoryCallback;
import app.balance.BalanceRate;
import app.balance.TransactionRecordCallback;
import app.datastate.DataResult;
import app.datastate.ListResult;
import app.display.JsonBodyUtils;
import app.futures.info.CacheRegistry;
import app.network.ApiClientHolder;

import io.garvotix.exchange.balance.entity.CoinAsset;
import io.garvotix.exchange.balance.entity.Transactions;
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.garvotix.exchange.market.entity.RateEntity;
import io.garvotix.exchange.trading.ui.entity.Balance;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

/**
 * Deposit/withdraw records of one asset (or all) with the header balances: loadState carries the
 * record pages, cashBalance the spot balance with its rate, asdBalance the platform token's
 * balance with its rate, transactions the outcome of cancelling a withdrawal, coinAsset the asset.
 */
public class BalanceHistoryViewModel extends AutoDisposViewModel {
    public final MutableLiveData<ListResult> loadState = new MutableLiveData<>();
    public final MutableLiveData<DataResult<BalanceRate>> cashBalance = new MutableLiveData<>();
    public final MutableLiveData<DataResult<AssetRate>> asdBalance = new MutableLiveData<>();
    public final MutableLiveData<DataResult> transactions = new MutableLiveData<>();
    public final MutableLiveData<DataResult<CoinAsset>> coinAsset = new MutableLiveData<>();

    private WalletApi api() {
        return ApiClientHolder.createService(WalletApi.class);
    }

    private static RateEntity firstRate(Object rates) {
        List list = (List) rates;
        return list == null || list.isEmpty() ? null : (RateEntity) list.get(0);
    }

    /**
     * One page of records. A refresh replaces the list, a later page is appended. Null filters and a
     * startTime of 0 or less are left out of the query.
     */
    public void getWalletTransactions(boolean isRefresh, int page, int pageSize, String txType, String asset, long startTime) {
        HashMap<String, String> query = new HashMap<>();
        query.put("page", String.valueOf(page));
        query.put("pageSize", String.valueOf(pageSize));
        if (!TextUtils.isEmpty(txType)) {
            query.put("txType", txType);
        }
        if (!TextUtils.isEmpty(asset)) {
            query.put("asset", asset);
        }
        if (startTime > 0) {
            query.put("startTime", String.valueOf(startTime));
        }
        api().getWalletTransactions(query)
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new TransactionRecordCallback(this, !isRefresh, pageSize, 0));
    }

    /** Spot balance of the asset, paired with its rate. */
    public void getCashBalance(String asset) {
        Observable.zip(
                        api().getCashBalance(AccountStore.getAccountGroupId(), asset)
                                .compose(RxSchedulersHelper.ObsHandHttpResult()),
                        api().getRatesForAssets(asset).compose(RxSchedulersHelper.ObsHandHttpResult()),
                        (balance, rates) -> new BalanceRate(balance, firstRate(rates)))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new BalanceHistoryCallback(this, 2));
    }

    /** Balance of the platform token, paired with its rate. */
    public void fetchAsdData(String asset) {
        Observable.zip(
                        api().getPlatformTokenInfo().compose(RxSchedulersHelper.ObsHandHttpResult()),
                        api().getRatesForAssets(asset).compose(RxSchedulersHelper.ObsHandHttpResult()),
                        (info, rates) -> new AssetRate(info, firstRate(rates)))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new BalanceHistoryCallback(this, 1));
    }

    /** The asset from the asset cache, else from the asset list. */
    public void loadCoinAsset(String asset) {
        CoinAsset cached = CacheRegistry.getAssetCache().getAsset(asset);
        if (cached != null) {
            coinAsset.setValue(new DataResult<>(cached));
            return;
        }
        api().getAssetsWithRank(AccountStore.getAccountGroupId())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .map(list -> {
                    for (Object o : (List) list) {
                        CoinAsset item = (CoinAsset) o;
                        if (asset != null && asset.equalsIgnoreCase(item.getAssetCode())) {
                            return item;
                        }
                    }
                    throw new IllegalStateException("no asset " + asset);
                })
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new BalanceHistoryCallback(this, 3));
    }

    /** Cancels a pending withdrawal; the server's reply goes to transactions. */
    public void cancelWithdraw(Transactions transaction) {
        transactions.setValue(new DataResult());
        HashMap<String, String> body = new HashMap<>();
        body.put("networkTransactionId", transaction.getNetworkTransactionId());
        api().deleteWithdraw(JsonBodyUtils.createJson(body))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new BalanceHistoryCallback(this, 0));
    }
}
