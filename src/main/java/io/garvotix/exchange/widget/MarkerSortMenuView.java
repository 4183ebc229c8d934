package io.garvotix.exchange.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import io.garvotix.exchange.market.helper.MarketSortType;
import io.garvotix.exchange.market.helper.MarketType;
import io.garvotix.exchange.market.ui.base.BaseMarketUIListFragment;
import io.fubit.exchange.R;

/**
 * Column heads over a market list: "Name / Vol", "Last price", "24h change", in the order of the
 * row's columns. Tapping a head sorts by it high to low, a second tap low to high, a third goes
 * back to the market's default order; the active head is highlighted with its direction arrow.
 * Taps do nothing until the bound list fragment has rows.
 */
public class MarkerSortMenuView extends LinearLayout {

    private static final String ARROW_HIGH = " \u25BC";
    private static final String ARROW_LOW = " \u25B2";

    /** The sort now applied to the list. */
    public MarketSortType currentSortType = MarketSortType.DEF_RANK;

    private MarketType marketType;
    private BaseMarketUIListFragment<?> listener;

    private final TextView volumeHead;
    private final TextView priceHead;
    private final TextView changeHead;

    public MarkerSortMenuView(Context context) {
        this(context, null);
    }

    public MarkerSortMenuView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarkerSortMenuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int side = dp(16);
        setPadding(side, 0, side, 0);
        setMinimumHeight(dp(40));
        volumeHead = addHead(Gravity.START | Gravity.CENTER_VERTICAL,
                MarketSortType.VOLUME_H, MarketSortType.VOLUME_L);
        priceHead = addHead(Gravity.END | Gravity.CENTER_VERTICAL,
                MarketSortType.PRICE_H, MarketSortType.PRICE_L);
        changeHead = addHead(Gravity.END | Gravity.CENTER_VERTICAL,
                MarketSortType.H24_H, MarketSortType.H24_L);
        refreshHeads();
    }

    /**
     * Ties the heads to a market list: taps sort that fragment, and the heads start from the
     * fragment's own sort.
     */
    public void bind(MarketType marketType, BaseMarketUIListFragment<?> listener) {
        this.marketType = marketType;
        this.listener = listener;
        currentSortType = listener.getSortType();
        refreshHeads();
    }

    /** Applies a sort: highlights its head and sorts the bound list. */
    public void selectSortType(MarketSortType sortType) {
        currentSortType = sortType;
        refreshHeads();
        if (listener != null) {
            listener.onSelectSortType(sortType);
        }
    }

    private TextView addHead(int gravity, final MarketSortType high, final MarketSortType low) {
        TextView head = new TextView(getContext());
        head.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        head.setGravity(gravity);
        head.setSingleLine(true);
        head.setOnClickListener(v -> {
            if (listener == null || !listener.isCanClick()) {
                return;
            }
            MarketSortType next;
            if (currentSortType == high) {
                next = low;
            } else if (currentSortType == low) {
                next = MarketSortType.getDefSortType(marketType);
            } else {
                next = high;
            }
            selectSortType(next);
        });
        addView(head, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return head;
    }

    private void refreshHeads() {
        showHead(volumeHead, R.string.marker_sort_menu_name_volume,
                MarketSortType.VOLUME_H, MarketSortType.VOLUME_L);
        showHead(priceHead, R.string.marker_sort_menu_last_price,
                MarketSortType.PRICE_H, MarketSortType.PRICE_L);
        showHead(changeHead, R.string.marker_sort_menu_change,
                MarketSortType.H24_H, MarketSortType.H24_L);
    }

    private void showHead(TextView head, int label, MarketSortType high, MarketSortType low) {
        String text = getContext().getString(label);
        boolean active = currentSortType == high || currentSortType == low;
        if (currentSortType == high) {
            text += ARROW_HIGH;
        } else if (currentSortType == low) {
            text += ARROW_LOW;
        }
        head.setText(text);
        head.setTextColor(ContextCompat.getColor(getContext(),
                active ? R.color.f_primary1 : R.color.theme_txt_color_sub));
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
