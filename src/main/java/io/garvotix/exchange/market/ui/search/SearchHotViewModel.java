package io.garvotix.exchange.market.ui.search;

import androidx.lifecycle.MutableLiveData;

import app.api.FavoriteApi;
import app.datastate.DataResult;
import app.network.ApiClientHolder;

import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.entity.SearchHotResult;
import io.garvotix.exchange.market.ui.favorite.util.SearchHistoryAction;
import io.garvotix.exchange.market.ui.favorite.util.SearchHistoryManger;
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel;
import io.garvotix.exchange.utils.RxSchedulersHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Data of the coin search start page: the popular-search products (hotLiveData) and the market
 * search history (resultLiveData).
 */
public class SearchHotViewModel extends AutoDisposViewModel {

    /** DataResult of List&lt;MarketDataUIEntity&gt;: the hot products, by market rank. */
    public final MutableLiveData<DataResult> hotLiveData = new MutableLiveData<>();

    /** DataResult of List&lt;String&gt;: the symbols searched lately, newest first. */
    public final MutableLiveData<DataResult> resultLiveData = new MutableLiveData<>();

    /**
     * GET /api/t/v1/popular-search-product. Each product is shown through its market entity, so
     * a product the market list does not hold is left out.
     */
    public void loadHotList() {
        hotLiveData.setValue(new DataResult());
        ApiClientHolder.createService(FavoriteApi.class)
                .getPopularSearchProducts()
                .compose(RxSchedulersHelper.<List<SearchHotResult>>ObsResultWithMain())
                .map(SearchHotViewModel::toMarketData)
                .subscribe(createObserver(hotLiveData));
    }

    /** Reads the market search history; the observable emits again whenever the history changes. */
    public void loadSearchHistory() {
        SearchHistoryManger.getInstance()
                .getSearchResultObs(SearchHistoryAction.MARKET_SEARCH_HISTORY)
                .subscribe(createObserver(resultLiveData));
    }

    private static List<MarketDataUIEntity> toMarketData(List<SearchHotResult> hots) {
        List<SearchHotResult> sorted = new ArrayList<>();
        if (hots != null) {
            sorted.addAll(hots);
        }
        Collections.sort(sorted, MarketAllViewModel.hotSortComparator);
        List<MarketDataUIEntity> result = new ArrayList<>();
        for (SearchHotResult hot : sorted) {
            if (hot == null || hot.productInfo == null) {
                continue;
            }
            MarketDataUIEntity entity = MarketAllViewModel.getEntity(hot.productInfo.symbol);
            if (entity != null && !result.contains(entity)) {
                result.add(entity);
            }
        }
        return result;
    }
}
