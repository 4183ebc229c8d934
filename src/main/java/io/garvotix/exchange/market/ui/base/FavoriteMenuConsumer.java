/*
 * Receives the cached favorite flag for a long-pressed row and shows a small popup offering to add
 * or remove that favorite. The menu text is chosen from the flag. Its FavClickListener gets a
 * MarketItemContext bundling the fragment, row entity, adapter and position, so the action can be
 * applied when tapped. The popup is placed above a close-price view, using a rectangle cached in
 * AnchorRect.
 */
package io.garvotix.exchange.market.ui.base;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.display.DensityUtil2;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.trading.copytrading.adapter.BaseBindingAdapter;
import io.fubit.exchange.R;
import io.reactivex.functions.Consumer;
import market.AnchorRect;
import market.FavClickListener;
import market.PopupDismissListener;

public final class FavoriteMenuConsumer implements Consumer {

    @Override
    public final void accept(Object isFav) {
        Context context = fragment.getContext();
        // The flag says whether the symbol is already a favorite, so the menu offers the opposite:
        // false means add, true means remove. A null flag would throw when unboxed.
        boolean isAdd = !((Boolean) isFav).booleanValue();
        MarketItemContext marketItemContext = new MarketItemContext(this.fragment, entity, adapter,position);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_market_menu, null);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_action_menu);
        if (isAdd) {
            tvContent.setText(context.getResources().getString(R.string.app_market_fav_add));
        } else {
            tvContent.setText(context.getResources().getString(R.string.app_market_fav_remove));
        }

        // 156 by 80 dp, converted to pixels for the current screen density.
        int popupWidth = DensityUtil2.dp2px(context, 156.0F);
        int popupHeight = DensityUtil2.dp2px(context, 80.0F);
        PopupWindow popupWindow = new PopupWindow(view, popupWidth, popupHeight);
        popupWindow.setOutsideTouchable(true);
        // Lets a touch outside the popup dismiss it; older Android versions also need a background
        // drawable set for that.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        view.findViewById(R.id.tv_action_menu).setOnClickListener(new FavClickListener(marketItemContext, popupWindow, isAdd));
        // The anchor rect is measured once from the first long-pressed row and then reused
        if (AnchorRect.anchorRect == null) {
            AnchorRect.anchorRect = DensityUtil2.getViewRect(this.view.findViewById(R.id.tv_close_price));
        }

        RectF anchorRect = AnchorRect.anchorRect;
        // Centres the popup horizontally on the anchor and lifts it by 90% of its height above the
        // anchor's top. For anchor left 600, right 800 and top 1000, with a popup 400 by 200 px: x
        // = 600 - 200 + 100 = 500 and y = 1000 - 180 = 820.
        popupWindow.showAtLocation(this.view, Gravity.NO_GRAVITY, (int) anchorRect.left - popupWidth / 2 + (int) (anchorRect.right - anchorRect.left) / 2, (int) anchorRect.top - (int) ((double) popupHeight * 0.9D));
        popupWindow.setOnDismissListener(new PopupDismissListener());
    }

    public FavoriteMenuConsumer(BaseMarketUIListFragment fragment, View view, MarketDataUIEntity entity, BaseBindingAdapter adapter, int position) {
        this.fragment = fragment;
        this.view = view;
        this.entity = entity;
        this.adapter = adapter;
        this.position = position;
    }

    public final BaseMarketUIListFragment fragment;
    public final View view;
    public final MarketDataUIEntity entity;
    public final BaseBindingAdapter adapter;
    public final int position;
}
