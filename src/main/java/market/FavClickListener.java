/*
 * Click listener that forwards a favourite toggle to the item's fragment, passing the entity,
 * adapter and position from MarketItemContext together with the popup and the isFav flag captured
 * at construction.
 */
package market;

import android.view.View;
import android.widget.PopupWindow;

import io.garvotix.exchange.market.ui.base.MarketItemContext;

public final class FavClickListener implements View.OnClickListener {
    public final MarketItemContext itemContext;
    public final PopupWindow popup;
    public final boolean isFav;

    public FavClickListener(MarketItemContext itemContext, PopupWindow popup, boolean isFav) {
        this.itemContext = itemContext;
        this.popup = popup;
        this.isFav = isFav;
    }

    @Override
    public void onClick(View v) {
        itemContext.fragment.changeFav(itemContext.entity, isFav, popup, itemContext.adapter, itemContext.position);
    }
}
