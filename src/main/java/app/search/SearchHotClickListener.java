package app.search;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.account2.AccountStore;
import app.analytics.Analytics;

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
import io.garvotix.exchange.market.ui.search.SearchHotFragment;
import io.garvotix.exchange.trading.entitytype.ExchangeType;
import io.garvotix.exchange.widget.ItemClickListener;
import io.reactivex.android.schedulers.AndroidSchedulers;

import ui.login.listeners.LoginLauncher;

/**
 * Handles hot-list taps. Retry reloads the list, a child view tap toggles a favorite, and an item
 * tap opens its chart.
 */
public final class SearchHotClickListener implements OnItemClickListener, OnItemChildClickListener, ItemClickListener {
    public final SearchHotFragment fragment;

    public SearchHotClickListener(SearchHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // This is the retry action the status view uses when the hot list fails to load with
        // nothing cached.
        fragment.viewModel.loadHotList();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // Favorites need an account, so a logged-out tap only opens login and changes nothing.
        if (!AccountStore.instance.isLoggedIn()) {
            FragmentActivity activity = fragment.getHostActivity();
            LoginLauncher.startLoginWithPosition(activity, -1);
            return;
        }

        // Positions outside the current data are ignored.
        if (!fragment.adapter.getData().isEmpty() && position >= 0
                && position < fragment.adapter.getData().size()) {
            String symbol = ((MarketDataUIEntity) fragment.adapter.getData().get(position)).getS();
            boolean isFavorite = ((MarketDataUIEntity) fragment.adapter.getData().get(position)).isAddFavorite;
            // The action is the opposite of the current state. The entity's flag is not changed
            // here.
            FavoriteAction action = isFavorite ? FavoriteAction.REMOVE : FavoriteAction.ADD;

            // The result is observed on the main thread, so its handler runs there.
            FavoriteHelper.INSTANCE.changeFavorite(symbol, action)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(fragment.createObserver(
                            new app.search.HotFavoriteResultCallback(
                                    position, fragment, symbol), true, true));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MarketDataUIEntity entityUI = (MarketDataUIEntity) fragment.adapter.getData().get(position);
        // Hot items always open the cash chart.
        KLineNewActivity.start(fragment.getHostActivity(), entityUI.getS(), ExchangeType.CASH);
        Analytics.logKlineClick("search_hot");
        // The tap is logged and saved to market search history after the chart is started.
        SearchHistoryManger.getInstance()
                .saveSearchHistory(entityUI.getS(), SearchHistoryAction.MARKET_SEARCH_HISTORY);
    }
}
