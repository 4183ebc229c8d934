package search;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.search.SearchListener;

import java.util.ArrayList;
import java.util.List;

import sort.SortItem;

/**
 * Filters a sort popup's rows by the text typed in its search box: rows whose label contains the
 * text (ignoring case) stay, an empty text shows every row, and emptyLayout is shown when no row
 * matches.
 */
public final class SearchFilterListener implements SearchListener {
    private final List<SortItem> items;
    private final BaseQuickAdapter<SortItem, BaseViewHolder> adapter;
    private final View emptyLayout;

    public SearchFilterListener(List<SortItem> items, BaseQuickAdapter<SortItem, BaseViewHolder> adapter, View emptyLayout) {
        this.items = items;
        this.adapter = adapter;
        this.emptyLayout = emptyLayout;
    }

    @Override
    public void onSearchTextChanged(String text) {
        List<SortItem> filtered = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            filtered.addAll(items);
        } else {
            String key = text.toLowerCase();
            for (SortItem item : items) {
                if (item.name != null && item.name.toLowerCase().contains(key)) {
                    filtered.add(item);
                }
            }
        }
        // A fresh list each time, so the popup's full item list is never changed.
        adapter.setNewInstance(filtered);
        emptyLayout.setVisibility(filtered.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
