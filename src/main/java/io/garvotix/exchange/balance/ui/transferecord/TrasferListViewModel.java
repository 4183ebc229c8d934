package io.garvotix.exchange.balance.ui.transferecord;

import androidx.lifecycle.MutableLiveData;

import app.account2.AccountStore;
import app.api.WalletApi;
import app.datastate.DataResult;
import app.datastate.ListResult;
import app.network.ApiClientHolder;
import app.observers2.SwitchObserver;

import callbacks.DispatchCallback;

import io.garvotix.exchange.balance.entity.CoinAsset;
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.garvotix.exchange.utils.RxSchedulersHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Event transfer records, page by page (recordResult; page is the next page to ask for), the
 * transfer type names for the filter (transferLiveData) and the asset list for the coin filter
 * (assetsLiveData).
 */
public class TrasferListViewModel extends AutoDisposViewModel {
    public static final int PAGE_SIZE = 20;

    public final MutableLiveData<ListResult<TransferRecordEntity>> recordResult = new MutableLiveData<>();
    public final MutableLiveData<DataResult> transferLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResult<List<CoinAsset>>> assetsLiveData = new MutableLiveData<>();
    public int page = 1;

    private WalletApi api() {
        return ApiClientHolder.createService(WalletApi.class);
    }

    /**
     * A refresh starts again at page 1; otherwise the next page is asked for. filters are added to
     * the query (null values are left out, Retrofit refuses them).
     */
    public void loadRecords(boolean isRefresh, Map<String, String> filters) {
        if (isRefresh) {
            page = 1;
        }
        HashMap<String, String> query = new HashMap<>();
        if (filters != null) {
            for (Map.Entry<String, String> entry : filters.entrySet()) {
                if (entry.getValue() != null) {
                    query.put(entry.getKey(), entry.getValue());
                }
            }
        }
        query.put("page", String.valueOf(page));
        query.put("pageSize", String.valueOf(PAGE_SIZE));
        api().getEventTransferRecords(query)
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new SwitchObserver(0, this, isRefresh));
    }

    public void loadTransferTypes() {
        api().getEventTransferTypes()
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new DispatchCallback(this, 1));
    }

    public void loadAssets() {
        api().getAssetsWithRank(AccountStore.getAccountGroupId())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .compose(RxSchedulersHelper.io_main())
                .subscribe(createObserver(assetsLiveData));
    }
}
