package io.garvotix.exchange.balance.ui.wallet.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.account2.AccountStore;
import app.api.WalletApi;
import app.balance.callback.WithdrawCallback;
import app.datastate.DataResult;
import app.futures.info.CacheRegistry;
import app.network.ApiClientHolder;

import com.google.gson.JsonObject;

import io.garvotix.exchange.balance.entity.CoinAsset;
import io.garvotix.exchange.balance.entity.NewCoinAsset;
import io.garvotix.exchange.balance.entity.WithdrawInfo;
import io.garvotix.exchange.balance.entity.WithdrawSyntheticInfo;
import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.garvotix.exchange.utils.RxSchedulersHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the withdraw screen. WithdrawActivity and its confirm dialog share one instance (key
 * "account_count"): the withdraw info (balance and chains), the chain list, the asset, the
 * synthetic tokens, the address pre-check (httpResult) and the withdrawal itself
 * (jsonObjectResult).
 */
public class WithdrawViewModel extends AutoDisposViewModel {
    public final MutableLiveData<DataResult<WithdrawInfo>> withdrawInfoResult = new MutableLiveData<>();
    /** The submitted withdrawal. */
    public final MutableLiveData<DataResult> jsonObjectResult = new MutableLiveData<>();
    /** The address pre-check. */
    public final MutableLiveData<DataResult<BaseHttpResult>> httpResult = new MutableLiveData<>();
    /** The chains of the asset. */
    public final MutableLiveData<DataResult<List<WithdrawInfo.ChainDataBean>>> listResult = new MutableLiveData<>();
    public final MutableLiveData<DataResult<CoinAsset>> coinAssetResult = new MutableLiveData<>();
    public final MutableLiveData<DataResult<WithdrawSyntheticInfo>> syntheticInfoResult = new MutableLiveData<>();
    public final MutableLiveData<DataResult<NewCoinAsset>> spotBalanceResult = new MutableLiveData<>();

    private WalletApi api() {
        return ApiClientHolder.createService(WalletApi.class);
    }

    public void loadWithdrawInfo(String asset) {
        api().getWithdrawInfo(asset)
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new WithdrawCallback(this, 0));
    }

    public void loadChainInfo(String asset) {
        // The info goes out first, so the chain list shown is the info's own list and a chain
        // checked in it is the one the info holds.
        api().getWithdrawInfo(asset)
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .compose(RxSchedulersHelper.io_main())
                .doOnNext(info -> withdrawInfoResult.setValue(new DataResult<>(info)))
                .map(info -> {
                    List<WithdrawInfo.ChainDataBean> chains = info.getChainData();
                    return chains == null ? new ArrayList<WithdrawInfo.ChainDataBean>() : chains;
                })
                .subscribe(new WithdrawCallback(this, 3));
    }

    public void loadSyntheticInfo(String asset) {
        api().getSyntheticWithdrawInfo(asset)
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new WithdrawCallback(this, 5));
    }

    /** The asset from the asset cache, else from the asset list. */
    public void loadCoinAsset(String asset) {
        CoinAsset cached = CacheRegistry.getAssetCache().getAsset(asset);
        if (cached != null) {
            coinAssetResult.setValue(new DataResult<>(cached));
            return;
        }
        api().getAssetsWithRank(AccountStore.getAccountGroupId())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .map(list -> {
                    for (Object o : (List) list) {
                        CoinAsset coinAsset = (CoinAsset) o;
                        if (asset != null && asset.equalsIgnoreCase(coinAsset.getAssetCode())) {
                            return coinAsset;
                        }
                    }
                    throw new IllegalStateException("no asset " + asset);
                })
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new WithdrawCallback(this, 4));
    }

    /** The spot balance of the asset, whose staking type shows the staking notice. */
    public void loadSpotBalance(String asset) {
        addDispos(api().getSpotBalance(AccountStore.getAccountGroupId(), asset)
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .compose(RxSchedulersHelper.io_main())
                .subscribe(balance -> spotBalanceResult.setValue(new DataResult<>(balance)),
                        e -> spotBalanceResult.setValue(new DataResult<>(-1, e.getMessage()))));
    }
}
