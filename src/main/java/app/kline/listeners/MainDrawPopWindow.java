/*
 * Describes a full-width popup for choosing K-line chart indicators, built on BasePopup, which
 * receives the context, anchor layout, radio group and direction flag. The subclass supplies the
 * layout resource, an animation style of -1, and a height measured from the anchor view's
 * on-screen rectangle. Its static helpers build the selectable indicator rows: three main-chart
 * types or four sub-chart types. Each row is a KLineTime labelled with the enum name and marked
 * checked when its position equals the given index.
 */
package app.kline.listeners;

import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.display.DensityUtil2;
import app.popup.BasePopup;
import io.garvotix.exchange.kline.ui.entity.KLineTime;
import io.garvotix.exchange.kline.ui.klinebeta.BaseLandNewKlineActivity;
import io.garvotix.exchange.kline.util.MainDrawType;
import io.garvotix.exchange.trading.entitytype.ExchangeType;
import io.fubit.exchange.R;

import java.util.ArrayList;

public final class MainDrawPopWindow extends BasePopup {

    public TextView mainTitle, subTitle;
    public GridView mainGrid, subGrid;
    public final BaseLandNewKlineActivity activity;
    public final ExchangeType exchangeType;
    public final int mainCheckedIndex, subCheckedIndex;
    /** Toggles of the landscape popup: show order marks, show position info; bound by the activity. */
    public TextView showOrderView;
    public TextView positionInfoView;

    public MainDrawPopWindow(BaseLandNewKlineActivity baseLandNewKlineActivity, Context context, LinearLayout popLineView, RadioGroup indicatorRadioGroup, int mainCheckedIndex, int subCheckedIndex, boolean pointToUp, ExchangeType exchangeType) {
        super(context, popLineView, indicatorRadioGroup, pointToUp);
        activity = baseLandNewKlineActivity;
        this.mainCheckedIndex = mainCheckedIndex;
        this.subCheckedIndex = subCheckedIndex;
        this.exchangeType = exchangeType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_kline_maindraw_popwindow;
    }

    @Override
    public void initView() {
    }

    @Override
    public int getAnimationStyle() {
        return -1;
    }

    @Override
    public int getHeight() {
        final RectF rectF = DensityUtil2.getViewRect(anchorView);
        int height;
        if (touchable) {
            // When touchable, the height is the anchor's top minus its own height; a top of 900
            // and a height of 100 give 800.
            height = (int) rectF.top - anchorView.getHeight();
        } else {
            // space below the anchor, leaving out a visible navigation bar
            int navigationBarHeight = DensityUtil2.getNavigationBarHeight(context);
            // The context must be an Activity here, or this cast throws ClassCastException.
            final Activity activity = (Activity) context;
            if (!DensityUtil2.isNavigationBarShown(activity)) {
                navigationBarHeight = 0;
            }
            // Example: a screen height of 2000, an anchor bottom of 300 and a shown 120-pixel
            // navigation bar give 1580; with the bar hidden the result is 1700.
            height = (int) (DensityUtil2.getScreenHeight(activity) - rectF.bottom - navigationBarHeight);
        }
        return height;
    }

    @Override
    public int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * Delegates unchanged to buildIndicatorItems.
     */
    public static ArrayList<KLineTime> buildDrawItems(int mainIndex, int subIndex, boolean isMain) {
        return buildIndicatorItems(mainIndex, subIndex, isMain);
    }

    /**
     * Returns a fresh list on each call, and isMain picks the set. Only the matching index is
     * consulted: mainIndex for MA, BOLL and EMA, and subIndex for MACD, KDJ, RSI and WR. An index
     * outside the set, such as -1 or 3 for the main set, leaves every row unchecked, while a
     * mainIndex of 1 checks BOLL.
     */
    public static ArrayList<KLineTime> buildIndicatorItems(int mainIndex, int subIndex, boolean isMain) {
        final ArrayList<MainDrawType> list = new ArrayList<MainDrawType>();
        final ArrayList<KLineTime> items = new ArrayList<KLineTime>();
        int i = 0;
        if (isMain) {
            list.add(MainDrawType.MA);
            list.add(MainDrawType.BOLL);
            list.add(MainDrawType.EMA);
            while (i < list.size()) {
                // The row label is the enum constant's name, and setStatus keeps the constant
                // itself.
                final KLineTime kLineTime = new KLineTime(list.get(i).name());
                kLineTime.setStatus(list.get(i));
                if (mainIndex == i) {
                    kLineTime.setCheck(true);
                }
                items.add(kLineTime);
                ++i;
            }
            return items;
        }
        list.add(MainDrawType.MACD);
        list.add(MainDrawType.KDJ);
        list.add(MainDrawType.RSI);
        list.add(MainDrawType.WR);
        while (i < list.size()) {
            final KLineTime kLineTime = new KLineTime(list.get(i).name());
            kLineTime.setStatus(list.get(i));
            if (subIndex == i) {
                kLineTime.setCheck(true);
            }
            items.add(kLineTime);
            ++i;
        }
        return items;
    }
}
