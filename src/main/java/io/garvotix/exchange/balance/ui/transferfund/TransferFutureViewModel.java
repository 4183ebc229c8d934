package io.garvotix.exchange.balance.ui.transferfund;

import androidx.lifecycle.MutableLiveData;

import app.account2.AccountStore;
import app.api.WalletApi;
import app.datastate.DataResult;
import app.display.JsonBodyUtils;
import app.network.ApiClientHolder;

import io.garvotix.exchange.balance.entity.Collateral2;
import io.garvotix.exchange.balance.entity.NewCoinAsset;
import io.garvotix.exchange.balance.ui.future.model.TransferType;
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.garvotix.exchange.utils.RxSchedulersHelper;

import java.util.HashMap;
import java.util.List;

import transfer.TransferFutureCallback;

/**
 * Data of the spot/futures transfer screen: the futures collateral list, the collaterals matched
 * with the account's futures position (assetsLiveData), the spot balances (assets), and the
 * transfer result.
 */
public class TransferFutureViewModel extends AutoDisposViewModel {
    /** Collaterals with balance and max transferable taken from the position. */
    public final MutableLiveData<DataResult<List<Collateral2>>> assetsLiveData = new MutableLiveData<>();
    /** The futures collateral list as the server lists it. */
    public final MutableLiveData<DataResult<List<Collateral2>>> collateralListLiveData = new MutableLiveData<>();
    /** Spot balances. */
    public final MutableLiveData<DataResult<List<NewCoinAsset>>> assets = new MutableLiveData<>();
    public final MutableLiveData<DataResult<List<NewCoinAsset>>> borrowableAssets = new MutableLiveData<>();
    public final MutableLiveData<DataResult> transferResult = new MutableLiveData<>();
    public final MutableLiveData<Double> usdtrBalance = new MutableLiveData<>();

    public void loadCollaterals() {
        ApiClientHolder.createService(WalletApi.class).getCollateralList()
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .compose(RxSchedulersHelper.io_main())
                .subscribe(createObserver(collateralListLiveData));
    }

    /**
     * Moves amount of asset: CASH_TO_FUTURE deposits into the futures account, FUTURE_TO_CASH
     * withdraws from it. The server's reply goes to transferResult.
     */
    public void transfer(TransferType type, String asset, String amount) {
        transferResult.setValue(new DataResult());
        HashMap<String, String> body = new HashMap<>();
        body.put("asset", asset);
        body.put("amount", amount);
        WalletApi api = ApiClientHolder.createService(WalletApi.class);
        String group = AccountStore.getAccountGroupId();
        (type == TransferType.FUTURE_TO_CASH
                ? api.withdrawToFutures(group, JsonBodyUtils.createJson(body))
                : api.depositToFutures(group, JsonBodyUtils.createJson(body)))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new TransferFutureCallback(this, 0));
    }
}
