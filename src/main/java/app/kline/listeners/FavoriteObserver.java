/*
 * Applies asynchronous favorite results to the K-line activity's favorite button, with the branch
 * fixed by the type passed at construction. Type 0 takes a FavoriteResult from an add or remove
 * request. On success, the button's tag and icon both flip to the opposite of activity.isFavorite
 * and a toast names the action; a failed result changes nothing. Any other type takes a Boolean
 * holding the current favorite state, sets the icon and tag to match, and re-enables the button.
 */
package app.kline.listeners;

import toast.ToastUtil;
import io.garvotix.exchange.base.ui.ResultCallback;
import io.garvotix.exchange.kline.ui.klinebeta.KLineNewActivity;
import io.garvotix.exchange.market.ui.favorite.util.FavoriteAction;
import io.garvotix.exchange.market.ui.favorite.util.FavoriteResult;
import io.fubit.exchange.R;

public final class FavoriteObserver implements ResultCallback {

    /**
     * Selects the branch in onResult and so fixes the runtime type the value must have; a mismatch
     * throws ClassCastException.
     */
    public final int type;
    public final KLineNewActivity activity;

    public FavoriteObserver(KLineNewActivity tradingKLineNewActivity, int type) {
        this.type = type;
        activity = tradingKLineNewActivity;
    }


    @Override
    public final void onResult(Object value) {
        switch (type) {
            default: {
                // Unboxing a null value throws NullPointerException, so the caller must pass a
                // non-null Boolean.
                final Boolean isFavorite = (Boolean) value;
                int iconRes;
                if (isFavorite) {
                    iconRes = R.drawable.svg_favorite_sel;
                } else {
                    iconRes = R.drawable.svg_favorite_nor;
                }
                this.activity.favButton.setImageResource(iconRes);
                this.activity.favButton.setTag(value);
                this.activity.favButton.setEnabled(true);
                break;
            }
            case 0: {
                final FavoriteResult favoriteResult = (FavoriteResult) value;
                if (favoriteResult.isSuccess()) {
                    // The tag and icon take the state opposite to activity.isFavorite, in the same
                    // Boolean form that the default branch keeps in the tag.
                    this.activity.favButton.setTag(!this.activity.isFavorite);
                    int iconRes;
                    if (this.activity.isFavorite) {
                        iconRes = R.drawable.svg_favorite_nor;
                    } else {
                        iconRes = R.drawable.svg_favorite_sel;
                    }
                    this.activity.favButton.setImageResource(iconRes);
                    // Any action other than ADD is reported as a removal.
                    if (favoriteResult.getAction() == FavoriteAction.ADD) {
                        String text = this.activity.getResources().getString(R.string.app_favorite_add_success);
                        ToastUtil.show(text);
                    }
                    else {
                        String text2 = this.activity.getResources().getString(R.string.app_favorite_remove_success);
                        ToastUtil.show(text2);
                    }
                }
                break;
            }
        }
    }
}
