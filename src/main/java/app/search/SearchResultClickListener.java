package app.search;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.account2.AccountStore;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.garvotix.exchange.account.ui.login.LoginActivity;
import io.garvotix.exchange.kline.ui.klinebeta.KLineNewActivity;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.ui.favorite.util.FavoriteAction;
import io.garvotix.exchange.market.ui.favorite.util.FavoriteHelper;
import io.garvotix.exchange.market.ui.favorite.util.SearchHistoryAction;
import io.garvotix.exchange.market.ui.favorite.util.SearchHistoryManger;
import io.garvotix.exchange.market.ui.search.SearchResultFragment;
import io.garvotix.exchange.trading.entitytype.ExchangeType;
import io.garvotix.exchange.utils.Utils;
import io.reactivex.android.schedulers.AndroidSchedulers;

import ui.login.listeners.LoginLauncher;

/**
 * Handles taps in search results. A child view tap toggles a favorite, and an item tap opens the
 * cash or futures chart.
 */
public final class SearchResultClickListener implements OnItemChildClickListener, OnItemClickListener {
    public final SearchResultFragment fragment;

    public SearchResultClickListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // Favorites need an account, so a logged-out tap only opens login and changes nothing.
        if (!AccountStore.instance.isLoggedIn()) {
            FragmentActivity activity = fragment.getHostActivity();
            LoginLauncher.startLoginWithPosition(activity, -1);
            return;
        }

        if (!fragment.adapter.getData().isEmpty() && position >= 0
                && position < fragment.adapter.getData().size()) {
            String symbol = ((MarketDataUIEntity) fragment.adapter.getData().get(position)).getS();
            boolean isFavorite = ((MarketDataUIEntity) fragment.adapter.getData().get(position)).isAddFavorite();
            FavoriteAction action = isFavorite ? FavoriteAction.REMOVE : FavoriteAction.ADD;
            // The callback gets the symbol and the pre-toggle state, so it can flip that row
            // once the change succeeds.
            FavoriteHelper.INSTANCE.changeFavorite(symbol, action)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(fragment.createObserver(
                            new FavoriteResultCallback(fragment, symbol, position, isFavorite),
                            true, true));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The keyboard is hidden first, even when the list is empty and nothing opens.
        Utils.hideKeyBoard(fragment.getHostActivity());
        if (fragment.adapter.getData() == null || fragment.adapter.getData().size() < 1) {
            return;
        }

        MarketDataUIEntity entityUI = (MarketDataUIEntity) fragment.adapter.getData().get(position);
        // The chart type follows the entity, so futures results open the futures chart.
        if (entityUI.isFutures()) {
            KLineNewActivity.start(fragment.getHostActivity(), entityUI.getS(), ExchangeType.FUTURES);
        } else {
            KLineNewActivity.start(fragment.getHostActivity(), entityUI.getS(), ExchangeType.CASH);
        }

        // This is saved after the chart starts, under the same history key the hot list uses.
        SearchHistoryManger.getInstance().saveSearchHistory(
                entityUI.getS(), SearchHistoryAction.MARKET_SEARCH_HISTORY);
    }
}
