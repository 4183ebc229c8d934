package app.search;

import toast.ToastUtil;

import io.garvotix.exchange.base.ui.ResultCallback;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.ui.favorite.util.FavoriteAction;
import io.garvotix.exchange.market.ui.favorite.util.FavoriteResult;
import io.garvotix.exchange.market.ui.search.SearchResultFragment;
import io.fubit.exchange.R;

/**
 * Applies a successful favorite change to a search result row. A failure changes nothing and shows
 * no message.
 */
public final class FavoriteResultCallback implements ResultCallback {
    public final int position;
    public final String symbol;
    public final SearchResultFragment fragment;
    public final boolean wasFavorite;

    public FavoriteResultCallback(
            SearchResultFragment fragment, String symbol, int position, boolean wasFavorite) {
        this.fragment = fragment;
        this.symbol = symbol;
        this.position = position;
        this.wasFavorite = wasFavorite;
    }

    @Override
    public void onResult(Object result) {
        FavoriteResult favoriteResult = (FavoriteResult) result;
        if (favoriteResult.isSuccess()) {
            favoriteResult.setSymbol(symbol);
            // The row is found again by its symbol, as a new search may have changed the list.
            for (Object row : fragment.adapter.getData()) {
                if (symbol.equals(((MarketDataUIEntity) row).getS())) {
                    ((MarketDataUIEntity) row).isAddFavorite = !wasFavorite;
                }
            }
            fragment.adapter.notifyDataSetChanged();

            // The toast follows the action the result reports, not wasFavorite.
            if (favoriteResult.getAction() == FavoriteAction.ADD) {
                ToastUtil.show(fragment.getResources().getString(
                        R.string.app_favorite_add_success));
            } else {
                ToastUtil.show(fragment.getResources().getString(
                        R.string.app_favorite_remove_success));
            }
        }
    }
}
