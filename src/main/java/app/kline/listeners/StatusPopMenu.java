/*
 * Configures a full-width popup for the K-line status menu on top of BasePopup. It supplies the
 * layout, width, height and animation style, and keeps the menu type, symbol and activity for
 * click handling; KlineItemClickListener reads statusPop to decide what a row means. initView does
 * nothing.
 */
package app.kline.listeners;

import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import app.display.DensityUtil2;
import app.popup.BasePopup;

import io.garvotix.exchange.kline.ui.klinebeta.BaseLandNewKlineActivity;
import io.garvotix.exchange.kline.ui.widget.StatusPop;
import io.fubit.exchange.R;

public final class StatusPopMenu extends BasePopup {
    public GridView gridView;
    public View contentView2;
    public final StatusPop statusPop;
    public final String symbol;
    public final BaseLandNewKlineActivity activity;
    /** Grid of menu items and the mask behind it, looked up by the activity in contentView. */
    public GridView menuGrid;
    public View maskView;

    public StatusPopMenu(BaseLandNewKlineActivity activity, Context context, LinearLayout linearLayoutCommon, RadioGroup selectedButton, StatusPop statusPop, String symbol, boolean isTop) {
        super(context, linearLayoutCommon, selectedButton, isTop);
        this.activity = activity;
        this.statusPop = statusPop;
        this.symbol = symbol;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.layout_kline_menu_popwindow;
    }

    @Override
    public final int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public final int getHeight() {
        int min;
        // When touchable is true, the height is the anchor's top in screen coordinates minus the
        // anchor's height. Otherwise it is the space from the anchor's bottom to the screen
        // bottom, less the navigation bar height when the bar is shown. Example: screen 2000,
        // anchor bottom 600 and a shown 100 bar give 1300.
        RectF rect = DensityUtil2.getViewRect(anchorView);
        if (touchable) {
            min = (int) rect.top - anchorView.getHeight();
        } else {
            int barHeight = DensityUtil2.getNavigationBarHeight(context);
            // context is cast to Activity here, so a non-Activity context throws
            // ClassCastException.
            int navigationBarHeight = DensityUtil2.isNavigationBarShown((Activity) context) ? barHeight : 0;
            min = (int) (DensityUtil2.getScreenHeight((Activity) context) - rect.bottom - navigationBarHeight);
        }
        return min;
    }

    @Override
    public final int getAnimationStyle() {
        return -1;
    }

    @Override
    public final void initView() {
    }

}
