package app.sort.popup;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.garvotix.exchange.utils.Constants;
import io.garvotix.exchange.widget.sort.ArrowTextView;
import io.garvotix.exchange.widget.sort.SortMenuAdapterView;

import java.util.List;

import sort.SortItem;

/**
 * Handles a tap on a row of the symbol popup of SortMenuAdapterView. The tapped row becomes the
 * only selected one, its name is shown in the slot that opened the popup and the popup closes.
 * The row's value goes to the listener as mainType when the first slot opened the popup, and as
 * parentType when another slot did (the conversion record's second slot).
 */
public final class SymbolItemClickListener implements OnItemClickListener {
    public final SortMenuAdapterView menuView;
    public final ArrowTextView clickView;

    public SymbolItemClickListener(SortMenuAdapterView menuView, ArrowTextView clickView) {
        this.menuView = menuView;
        this.clickView = clickView;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            ((SortItem) data.get(i)).selected = i == position;
        }
        adapter.notifyDataSetChanged();
        SortItem item = (SortItem) data.get(position);
        clickView.getTvContent().setText(Constants.showFilter(item.name));
        if (menuView.symbolPopup != null) {
            menuView.symbolPopup.dismiss();
        }
        if (menuView.itemChoseListener != null) {
            if (clickView == menuView.firstSortView) {
                menuView.itemChoseListener.onSortSelected(menuView.menuKind, item.value, -1L, null, null);
            } else {
                menuView.itemChoseListener.onSortSelected(menuView.menuKind, null, -1L, item.value, null);
            }
        }
    }
}
