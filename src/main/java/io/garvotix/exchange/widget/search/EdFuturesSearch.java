/*
 * A frame layout for choosing a futures contract. Each constructor runs the same init, which
 * inflates the search layout into this view, finds the arrow text and the root container, and
 * sends clicks on the arrow to ClickDispatcher with the code 21. The result list, empty view,
 * search box, popup, adapter and result source are public fields that init never sets, so callers
 * must assign them before use. items and dataList are one list under two names, so adding through
 * either shows in both.
 */
package io.garvotix.exchange.widget.search;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import io.garvotix.exchange.trading.copytrading.myfollow.ClickDispatcher;
import io.garvotix.exchange.widget.EmptyLayout;
import io.garvotix.exchange.widget.sort.ArrowTextView;
import io.fubit.exchange.R;

import java.util.ArrayList;

import app.search.FuturesProduct;
import app.search.SearchResultSource;

public class EdFuturesSearch extends FrameLayout {

    public static final int DEFAULT_STYLE = 0;
    public FrameLayout rootLayout;
    public RecyclerView resultList;
    public EmptyLayout emptyLayout;
    public SearchEditText searchEditText;
    public ArrowTextView sortArrow;
    public PopupWindow popupWindow;
    public final ArrayList<FuturesProduct> items = new ArrayList<>();
    /** The same list as items, under the name the futures screens use. */
    public final ArrayList<FuturesProduct> dataList = items;
    /** The text with arrow that shows the chosen contract (the same view as sortArrow). */
    public ArrowTextView contentView;
    public SearchListAdapter adapter;
    public SearchResultSource resultSource;
    public boolean showSortName;

    public EdFuturesSearch(@NonNull Context context) {
        super(context);
        init(context);
    }

    public EdFuturesSearch(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EdFuturesSearch(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        // Inflating with this as the parent attaches the layout's views here, which is what lets
        // the findViewById calls below find them straight away.
        inflate(context, R.layout.ed_search_futures, this);
        sortArrow = findViewById(R.id.tv_arrow);
        // contentView and sortArrow are one object, so any text or listener set through either
        // name changes the same view.
        contentView = sortArrow;
        rootLayout = findViewById(R.id.fm_root);
        // Clicks go to ClickDispatcher together with this layout and the code 21.
        sortArrow.setOnClickListener(new ClickDispatcher(this, 21));
    }

    public void setShowSortName(boolean showSortName) {
        this.showSortName = showSortName;
    }
}
