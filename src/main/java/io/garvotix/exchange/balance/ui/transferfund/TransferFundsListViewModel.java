package io.garvotix.exchange.balance.ui.transferfund;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import app.account2.AccountStore;
import app.api.WalletApi;
import app.balance.TransactionRecordCallback;
import app.datastate.DataResult;
import app.datastate.ListResult;
import app.display.JsonBodyUtils;
import app.network.ApiClientHolder;

import io.garvotix.exchange.balance.entity.NewCoinAsset;
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.garvotix.exchange.utils.RxSchedulersHelper;

import java.util.HashMap;
import java.util.List;

/**
 * Spot <-> futures transfer records page by page (q, one ListResult of TransferFundsRecordEntity
 * per request) and the spot assets for the asset filter (assetList).
 */
public class TransferFundsListViewModel extends AutoDisposViewModel {
    public final MutableLiveData<ListResult> q = new MutableLiveData<>();
    public final MutableLiveData<DataResult<List<NewCoinAsset>>> assetList = new MutableLiveData<>();

    private WalletApi api() {
        return ApiClientHolder.createService(WalletApi.class);
    }

    /**
     * One page of records; an empty asset or a startTime of 0 or less is left out of the body.
     */
    public void loadRecords(boolean isRefresh, int page, int pageSize, String asset, long startTime) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("page", page);
        body.put("pageSize", pageSize);
        if (!TextUtils.isEmpty(asset)) {
            body.put("asset", asset);
        }
        if (startTime > 0) {
            body.put("startTime", startTime);
        }
        api().getTransferRecords(AccountStore.getAccountGroupId(), JsonBodyUtils.createJson(body))
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new TransactionRecordCallback(this, !isRefresh, pageSize, 1));
    }

    public void loadAssets() {
        api().getSpotBalances(AccountStore.getAccountGroupId())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .compose(RxSchedulersHelper.io_main())
                .subscribe(createObserver(assetList));
    }
}
