/*
 * Reacts to taps on a sort popup grid: it marks the tapped cell as selected, closes the popup that
 * owns the grid, updates the matching header label on menuView and reports the choice through
 * menuView.itemChoseListener. The tapped position indexes both the adapter data, which gives the
 * visible label, and items, which gives the key looked up in secondMenuItems or timeMenuItems.
 * Both lists must therefore share order and length.
 */
package app.sort.popup;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import io.garvotix.exchange.widget.sort.SortMenuAdapterView;
import io.garvotix.exchange.widget.sort.adapter.SortGrideAdapter;
import io.fubit.exchange.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * Handles taps on grid items of the sort popups. menuType picks the menu: 0 for the second menu, 1
 * for the time menu, any other value for the second slot's category menu.
 */
public final class MenuItemClickListener implements OnItemChildClickListener {
    public final int menuType;

    public final SortMenuAdapterView menuView;
    /**
     * Keys that line up by position with the adapter's data; each is looked up in a map on
     * menuView to get the value that is reported.
     */
    public final ArrayList items;

    public MenuItemClickListener(final SortMenuAdapterView menuView,
                                 final ArrayList items,
                                 final int menuType) {
        this.menuType = menuType;
        this.menuView = menuView;
        this.items = items;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (this.menuType) {
            case 0:
                // The highlight is updated only for a SortGrideAdapter; any other adapter still
                // dismisses the popup and reports the choice.
                if (adapter instanceof SortGrideAdapter) {
                    SortGrideAdapter sortGrideAdapter = ((SortGrideAdapter)adapter);
                    sortGrideAdapter.setSelectedPosition(position);
                    sortGrideAdapter.notifyDataSetChanged();
                }
                // The popup closes before the listener check, so a tap always closes it even when
                // no listener is set.
                this.menuView.categoryPopup.dismiss();
                if (this.menuView.itemChoseListener != null) {
                    String string = adapter.getData().get(position).toString();
                    String all = menuView.getResources().getString(R.string.app_sort_all);
                    // The localized "all" label is matched by its text. Choosing it passes
                    // R.string.app_type to CommonHelpers.setTextRes instead of showing the chosen text.
                    if (all.equals(string)) {
                        io.garvotix.exchange.utils.CommonHelpers.setTextRes(menuView, R.string.app_type, menuView.secondSortView.getTvContent());
                    } else {
                        menuView.secondSortView.setTvContent(string);
                    }

                    Map map = menuView.secondMenuItems;

                    // A key missing from secondMenuItems yields null; a non-String value throws
                    // ClassCastException. This value goes in the last argument, with time -1L and
                    // the fourth argument null.
                    String parentType = (String)map.get(items.get(position));
                    (menuView.itemChoseListener).onSortSelected(menuView.menuKind,
                            null, -1L,
                            null, parentType);
                }
                break;

            case 1:
                SortMenuAdapterView menuAdapterView = this.menuView;
                if (adapter instanceof SortGrideAdapter) {
                    SortGrideAdapter sortGrideAdapter = ((SortGrideAdapter)adapter);
                    sortGrideAdapter.setSelectedPosition(position);
                    sortGrideAdapter.notifyDataSetChanged();
                }
                // This branch closes timePopup rather than categoryPopup.
                menuAdapterView.timePopup.dismiss();
                if (menuAdapterView.itemChoseListener != null) {
                    String menuName = adapter.getData().get(position).toString();
                    // The map holds minutes, converted here to milliseconds; for example, 5
                    // becomes 5 * 60 * 1000 = 300000. A missing key unboxes null and throws
                    // NullPointerException. The listener is called here before the label changes,
                    // unlike case 0.
                    long milliSeconds = (Long) menuAdapterView.timeMenuItems.get(items.get(position)) * 60L * 1000L;
                    (menuAdapterView.itemChoseListener).onSortSelected(menuAdapterView.menuKind, null, milliSeconds, null, null);
                    String strAll = menuAdapterView.getResources().getString(R.string.app_sort_all);
                    // Choosing the "all" label puts the R.string.app_date text into the third
                    // header instead of the chosen text.
                    if (strAll.equals(menuName)) {
                        io.garvotix.exchange.utils.CommonHelpers.setTextRes(menuAdapterView, R.string.app_date, menuAdapterView.thirdSortView.getTvContent());
                    } else {
                        menuAdapterView.thirdSortView.getTvContent().setText(menuName);
                    }
                }
                break;

            // Unlike case 0, the chosen text goes into the label with no "all" check, and the
            // key's value is passed as the fourth argument with the last one null.
            default:
                menuAdapterView = this.menuView;
                if (adapter instanceof SortGrideAdapter) {
                    SortGrideAdapter sortGrideAdapter = ((SortGrideAdapter)adapter);
                    sortGrideAdapter.setSelectedPosition(position);
                    sortGrideAdapter.notifyDataSetChanged();
                }
                menuAdapterView.categoryPopup.dismiss();
                if (menuAdapterView.itemChoseListener != null) {
                    menuAdapterView.secondSortView.setTvContent(adapter.getData().get(position).toString());
                    String key = (String)menuAdapterView.secondMenuItems.get(items.get(position));
                    (menuAdapterView.itemChoseListener).onSortSelected(
                            menuAdapterView.menuKind, null, -1L, key, null
                    );
                }
        }
    }
}
