package io.garvotix.exchange.balance.ui.wallet.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import app.account2.AccountStore;
import app.api.WalletApi;
import app.balance.callback.CoinListCallback;
import app.datastate.DataResult;
import app.invite.poster.SwitchFunction;
import app.network.ApiClientHolder;

import io.garvotix.exchange.balance.entity.CoinAsset;
import io.garvotix.exchange.balance.ui.wallet.coinlist.CoinListActivity;
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.garvotix.exchange.market.ui.favorite.util.SearchHistoryAction;
import io.garvotix.exchange.market.ui.favorite.util.SearchHistoryManger;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.reactivex.disposables.Disposable;

import java.util.Comparator;
import java.util.List;

/**
 * The asset list of the coin picker ({group}/api/t/v3/assets-with-rank), sorted for the page that
 * opened it, and the deposit/withdraw search history shown as chips.
 */
public class CoinListViewModel extends AutoDisposViewModel {

    /** By asset code, A to Z. */
    public static final Comparator<CoinAsset> ASSET_COMPARATOR = (a, b) ->
            safeCode(a).compareToIgnoreCase(safeCode(b));

    /** Depositable assets first, then by asset code. */
    public static final Comparator<CoinAsset> depositComparator = (a, b) -> {
        boolean da = CoinAsset.isCanDeposit(a);
        boolean db = CoinAsset.isCanDeposit(b);
        if (da != db) {
            return da ? -1 : 1;
        }
        return ASSET_COMPARATOR.compare(a, b);
    };

    /** Largest available value (in USDT) first, then by asset code. */
    public static final Comparator<CoinAsset> withdrawComparator = (a, b) -> {
        int byValue = Double.compare(b.availableAmountInUsdt, a.availableAmountInUsdt);
        if (byValue != 0) {
            return byValue;
        }
        return ASSET_COMPARATOR.compare(a, b);
    };

    public final MutableLiveData<DataResult<List<CoinAsset>>> coinListResult = new MutableLiveData<>();
    public final MutableLiveData<DataResult<List<String>>> searchHistoryResult = new MutableLiveData<>();

    private Disposable historyDisposable;

    private static String safeCode(CoinAsset asset) {
        return asset == null || TextUtils.isEmpty(asset.getAssetCode()) ? "" : asset.getAssetCode();
    }

    public void loadCoinList(CoinListActivity.FromPage fromPage) {
        coinListResult.setValue(new DataResult<>());
        WalletApi api = ApiClientHolder.createService(WalletApi.class);
        api.getAssetsWithRank(AccountStore.getAccountGroupId())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .map(new SwitchFunction(3, (Object) null, fromPage))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new CoinListCallback(this));
    }

    /**
     * The history of the deposit picker, or of the withdraw picker for every other page; it is
     * posted again whenever the stored history changes.
     */
    public void loadSearchHistory(CoinListActivity.FromPage fromPage) {
        SearchHistoryAction action = fromPage == CoinListActivity.FromPage.FROM_DEPOSIT
                ? SearchHistoryAction.DEPOSIT_SEARCH_HISTORY : SearchHistoryAction.WITHDRAW_SEARCH_HISTORY;
        if (historyDisposable != null) {
            historyDisposable.dispose();
        }
        historyDisposable = SearchHistoryManger.getInstance().getSearchResultObs(action)
                .subscribe(list -> searchHistoryResult.setValue(new DataResult<>(list)),
                        e -> searchHistoryResult.setValue(new DataResult<>(-1, e.getMessage())));
        addDispos(historyDisposable);
    }
}
