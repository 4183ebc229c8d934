package app.search;

import io.garvotix.exchange.base.ui.ResultCallback;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.ui.favorite.util.FavoriteAction;
import io.garvotix.exchange.market.ui.favorite.util.FavoriteResult;
import io.garvotix.exchange.market.ui.search.SearchHotFragment;
import io.fubit.exchange.R;

import toast.ToastUtil;

/**
 * Applies a favourite change made from the coin search hot list (SearchHotClickListener) to its
 * row: on success the row's flag follows the action done and a toast says so; a failure changes
 * nothing.
 */
public final class HotFavoriteResultCallback implements ResultCallback {
    public final int position;
    public final SearchHotFragment fragment;
    public final String symbol;

    public HotFavoriteResultCallback(int position, SearchHotFragment fragment, String symbol) {
        this.position = position;
        this.fragment = fragment;
        this.symbol = symbol;
    }

    @Override
    public void onResult(Object result) {
        FavoriteResult favoriteResult = (FavoriteResult) result;
        if (!favoriteResult.isSuccess()) {
            return;
        }
        favoriteResult.setSymbol(symbol);
        boolean added = favoriteResult.getAction() == FavoriteAction.ADD;
        if (position >= 0 && position < fragment.adapter.getData().size()) {
            ((MarketDataUIEntity) fragment.adapter.getData().get(position)).isAddFavorite = added;
            fragment.adapter.notifyItemChanged(position);
        }
        ToastUtil.show(fragment.getResources().getString(
                added ? R.string.app_favorite_add_success : R.string.app_favorite_remove_success));
    }
}
