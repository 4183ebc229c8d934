/*
 * Loads the logged-in account's spot balances together with asset rates for Constants.CHARGE_UNIT
 * and publishes the outcome through LiveData fields. loadBalances sends both requests on the io
 * scheduler and pairs their first results with Observable.zip. BalanceResultConsumer instances
 * receive the combined value and any error on the main thread. The subscription goes into the
 * inherited disposable container, which is cleared at the start of each load.
 */
package io.garvotix.exchange.balance.ui.balance.viewmodel;

import app.account2.AccountStore;

import androidx.lifecycle.MutableLiveData;

import app.datastate.DataResult;
import balance.summary.AssetSummary;

import app.api.WalletApi;

import flutter.bridge.BalanceResultConsumer;
import bridge.BalanceZipFunction;

import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.garvotix.exchange.utils.Constants;
import io.garvotix.exchange.utils.RetryWithDelay;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import loading.LoadingServiceFactory;

import app.network.ApiClientHolder;

public class BalanceViewModel extends AutoDisposViewModel {
    public final MutableLiveData<DataResult<AssetSummary>> balances = new MutableLiveData<>();
    public final MutableLiveData chargeUnits = new MutableLiveData<>();
    public final MutableLiveData<AssetSummary> summary = new MutableLiveData<>();
    /**
     * These start as false and true, so observers see these values before any load finishes.
     */
    public final MutableLiveData<Boolean> hideBalance = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> isEmpty = new MutableLiveData<>(true);

    public final void loadBalances() {
        if (!AccountStore.instance.isLoggedIn()) return;
        // 重新获取数据，需要将之前的监听都清除
        clearCompositeDisposable();
        // Only this service is built through LoadingServiceFactory with the balances LiveData; the
        // rates request uses a plain ApiClientHolder service.
        final WalletApi api = (WalletApi) LoadingServiceFactory.create(balances, WalletApi.class);
        Observable observable1 = api.getSpotBalances(AccountStore.getAccountGroupId()).subscribeOn(Schedulers.io());
        final WalletApi noLoadingApi = ApiClientHolder.createService(WalletApi.class);
        Observable observable2 = noLoadingApi.getRatesForAssets(Constants.CHARGE_UNIT).subscribeOn(Schedulers.io());
        // zip needs one item from each request, and an error from either fails the pair. retryWhen
        // then resubscribes to the whole zip, so both requests are sent again.
        addDispos(Observable.zip(observable1, observable2, new BalanceZipFunction(this, 0)).observeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithDelay(3, 700))
                .subscribe(new BalanceResultConsumer(this, 0), new BalanceResultConsumer(this, 1)));
    }
}
