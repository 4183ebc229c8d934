/*
 * Applies the outcome of a favorite add or remove to the row it came from. On success it shows a
 * toast for the action, sets the entity's isAddFavorite flag, redraws that single row and closes
 * the popup. A result that is not a success changes nothing here.
 */
package io.garvotix.exchange.market.ui.base;

import android.widget.PopupWindow;

import io.garvotix.exchange.base.ui.ResultCallback;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.ui.favorite.util.FavoriteAction;
import io.garvotix.exchange.market.ui.favorite.util.FavoriteResult;
import io.garvotix.exchange.trading.copytrading.adapter.BaseBindingAdapter;
import io.fubit.exchange.R;
import toast.ToastUtil;

public final class FavoriteResultCallback  implements ResultCallback {
    @Override
    public final void onResult(Object result) {
        // The result must be a FavoriteResult; any other type throws ClassCastException.
        FavoriteResult r = (FavoriteResult) result;
        if (r.isSuccess()) {
            if (r.getAction() == FavoriteAction.ADD) {
                ToastUtil.show(fragment.getResources().getString(R.string.app_favorite_add_success));
                entity.isAddFavorite = true;
            } else {
                ToastUtil.show(fragment.getResources().getString(R.string.app_favorite_remove_success));
                entity.isAddFavorite = false;
            }

            // Only the one row is redrawn, using the position stored when the callback was built.
            adapter.notifyItemChanged(position);
            // A null popup is allowed and simply skipped.
            if (popupWindow != null) {
                popupWindow.dismiss();
            }

        }
    }


    public FavoriteResultCallback(BaseMarketUIListFragment fragment, MarketDataUIEntity entity, BaseBindingAdapter adapter, int position, PopupWindow popupWindow) {
        this.fragment = fragment;
        this.entity = entity;
        this.adapter = adapter;
        this.position = position;
        this.popupWindow = popupWindow;
    }

    public final BaseMarketUIListFragment fragment;
    public final MarketDataUIEntity entity;
    public final BaseBindingAdapter adapter;
    public final int position;

    public final PopupWindow popupWindow;
}
