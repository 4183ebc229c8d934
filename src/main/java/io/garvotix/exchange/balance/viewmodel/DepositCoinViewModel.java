package io.garvotix.exchange.balance.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.account2.AccountStore;
import app.api.WalletApi;
import app.datastate.DataResult;
import app.futures.info.CacheRegistry;
import app.network.ApiClientHolder;

import io.garvotix.exchange.balance.entity.CoinAsset;
import io.garvotix.exchange.balance.entity.DepositInfo;
import io.garvotix.exchange.balance.entity.DepositSyntheticInfo;
import io.garvotix.exchange.balance.entity.DepositWithdrawTip;
import io.garvotix.exchange.balance.entity.NewCoinAsset;
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.garvotix.exchange.utils.RxSchedulersHelper;

import java.util.List;

import observers.ViewModelCallback;

/**
 * State of the deposit screen, shared by DepositCoinActivity and its DepositCoinFragment: the
 * chosen asset, whether it takes deposits, its address per chain, the tips, and for a synthetic
 * asset its underlying tokens.
 */
public class DepositCoinViewModel extends AutoDisposViewModel {
    public String assetCode;
    public boolean depositEnabled = true;
    public final WalletApi apiClient = ApiClientHolder.createService(WalletApi.class);

    /** The asset (CoinAsset) being deposited; its type decides address vs synthetic layout. */
    public final MutableLiveData<DataResult<CoinAsset>> syntheticInfoLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResult<DepositInfo>> depositInfoLiveData = new MutableLiveData<>();
    /** False once the server reports that deposits need a bound authenticator (code 2041). */
    public boolean canDeposit = true;
    public final MutableLiveData<DataResult<List<DepositWithdrawTip>>> depositWithdrawTipLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResult<DepositSyntheticInfo>> underlyingTokenLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResult<NewCoinAsset>> spotBalanceLiveData = new MutableLiveData<>();

    /**
     * Selects the asset: it comes from the asset cache (which loads it when missing) and its
     * spot balance is requested for the staking tag.
     */
    public void loadAsset(String code) {
        assetCode = code;
        syntheticInfoLiveData.setValue(new DataResult<>());
        CoinAsset coinAsset = CacheRegistry.getAssetCache().getAsset(code);
        if (coinAsset != null) {
            onAssetLoaded(coinAsset);
        } else {
            addDispos(apiClient.getAssetsWithRank(AccountStore.getAccountGroupId())
                    .compose(RxSchedulersHelper.ObsHandHttpResult())
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(list -> {
                        CoinAsset found = null;
                        for (Object o : (List) list) {
                            CoinAsset asset = (CoinAsset) o;
                            if (code != null && code.equalsIgnoreCase(asset.getAssetCode())) {
                                found = asset;
                                break;
                            }
                        }
                        if (found != null) {
                            onAssetLoaded(found);
                        } else {
                            syntheticInfoLiveData.setValue(new DataResult<>(-1, code));
                        }
                    }, e -> syntheticInfoLiveData.setValue(new DataResult<>(-1, e.getMessage()))));
        }
        if (AccountStore.instance.isLoggedIn()) {
            apiClient.getSpotBalance(AccountStore.getAccountGroupId(), code)
                    .compose(RxSchedulersHelper.ObsHandHttpResult())
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(new ViewModelCallback(this, 2));
        }
    }

    private void onAssetLoaded(CoinAsset coinAsset) {
        depositEnabled = CoinAsset.isCanDeposit(coinAsset);
        syntheticInfoLiveData.setValue(new DataResult<>(coinAsset));
    }
}
