package io.garvotix.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import androidx.annotation.Nullable;

import app.listener.TradingClickListener;
import app.widget.WidgetIds;
import app.widget.curvedpath.DividerDataObserver;

/**
 * A LinearLayout that shows every row of a ListAdapter (no recycling, for short lists), with the
 * LinearLayout dividers (android:divider / android:showDividers) between them. The rows are
 * rebuilt whenever the adapter's data changes; a tap on a row goes to onItemClickListener with the
 * row's position.
 */
public class DividerLinearLayout extends LinearLayout {

    public AdapterView.OnItemClickListener onItemClickListener;

    private ListAdapter adapter;
    private final DividerDataObserver dataObserver = new DividerDataObserver(this);

    public DividerLinearLayout(Context context) {
        super(context);
    }

    public DividerLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DividerLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(@Nullable ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        refreshDividers();
    }

    /** Rebuilds the rows from the adapter; each row carries its position under WidgetIds.tag_pos. */
    public void refreshDividers() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        View.OnClickListener rowClick = new TradingClickListener(this, 3);
        for (int position = 0; position < adapter.getCount(); position++) {
            View row = adapter.getView(position, null, this);
            row.setTag(WidgetIds.tag_pos, position);
            row.setOnClickListener(rowClick);
            addView(row);
        }
    }
}
