/*
 * Builds a focusable popup as wide as the screen that holds a two-column grid of items, sends grid
 * taps to the given MenuItemClickListener, and highlights the item whose text matches
 * selectedText.
 */
package app.sort.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.display.DensityUtil2;
import app.deposit.PopupClickListener;

import io.garvotix.exchange.widget.sort.adapter.SortGrideAdapter;
import io.fubit.exchange.R;

import java.util.ArrayList;

public final class SortPopupFactory {
    public static PopupWindow createSortPopup(final Context context,
                                              final ArrayList items,
                                              final String selectedText,
                                              final MenuItemClickListener clickListener,
                                              final int menuType) {
        View view = View.inflate(context, R.layout.view_pop_sort_grid_layout, null);
        RecyclerView gridView = view.findViewById(R.id.recycler_view);
        SortGrideAdapter gridAdapter = new SortGrideAdapter(items);
        gridView.setLayoutManager(new GridLayoutManager(context, 2));
        // Nested scrolling is turned off so the grid does not take part in its parent's nested
        // scrolling.
        gridView.setNestedScrollingEnabled(false);
        gridView.setAdapter(gridAdapter);
        gridAdapter.setOnItemChildClickListener(clickListener);

        // A null or empty selectedText skips the highlight. Otherwise the first item equal to it,
        // ignoring case, is selected. Each item is cast to String, so a non-String item throws
        // ClassCastException.
        if (!TextUtils.isEmpty(selectedText)) {
            int i = 0;
            while (i < items.size()) {
                String string = (String) items.get(i);
                if (string.equalsIgnoreCase(selectedText)) {
                    gridAdapter.setSelectedPosition(i);
                    gridAdapter.notifyDataSetChanged();
                    break;
                }
                i++;
            }
        }
        // menuType is passed as the height argument of PopupWindow(View, width, height,
        // focusable), and the last argument makes the popup take focus.
        PopupWindow popupWindow = new PopupWindow(view, DensityUtil2.getScreenWidth(context), menuType, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        gridView.setOnClickListener(null);
        // A tap on the root view outside the grid goes to PopupClickListener, which receives this
        // popup and the value 3.
        view.setOnClickListener(new PopupClickListener(popupWindow, 3));
        return popupWindow;
    }
}
