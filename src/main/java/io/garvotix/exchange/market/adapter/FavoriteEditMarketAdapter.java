/*
 * Binds the editable favorites list, where each row shows base and quote, a check box, a drag
 * handle and a top button. Tapping a row flips its checked flag and then recounts every item to
 * tell the edit listener whether all are selected and whether deletion should be enabled. Drag
 * starts go through DragTouchListener to dragListener, and top-button presses go to the edit
 * listener with the row's current adapter position. Both listener fields are public and are read
 * at event time, so values set after binding still take effect.
 */
package io.garvotix.exchange.market.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.fubit.exchange.R;

public class FavoriteEditMarketAdapter extends BaseQuickAdapter {
    public FavoriteEditListener editListener;

    public static final int STATE_IDLE = 0;

    public int mode = STATE_IDLE;

    public FavoriteEditMarketAdapter() {
        super(R.layout.item_favorite_edit_market_list);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void convert(BaseViewHolder helper, Object object) {
        // The cast holds because createBaseViewHolder makes every row an
        // ItemTouchHelperViewHolder.
        io.garvotix.exchange.market.ui.favorite.util.ItemTouchHelperViewHolder viewHolder = (io.garvotix.exchange.market.ui.favorite.util.ItemTouchHelperViewHolder) helper;
        MarketDataUIEntity item = (MarketDataUIEntity) object;
        viewHolder.setText(R.id.icon_fu, item.getBa())
                .setText(R.id.icon_zhu, " /" + item.getQuote());

        CheckBox checkBox = viewHolder.getView(R.id.cb_check);
        // Check state comes from the item, so recycled rows show each item's own flag.
        checkBox.setChecked(item.isChecked);
        // Listeners are set again on every bind, replacing those left from the row's previous
        // item.
        viewHolder.getView(R.id.iv_drag).setOnTouchListener(new DragTouchListener(this, viewHolder));
        viewHolder.getView(R.id.iv_top).setOnClickListener(v -> {
            // getAdapterPosition is negative while the row has no valid position, for example
            // during removal, so such presses are dropped.
            if (editListener != null && viewHolder.getAdapterPosition() >= 0) {
                editListener.startTopItem(v, viewHolder.getAdapterPosition());
            }
        });
        viewHolder.itemView.setOnClickListener(v -> {
            if (editListener != null) {
                check(item, viewHolder.getAdapterPosition());
            }
        });
    }

    /**
     * Toggles one item, then scans all data. selectAll(true) is sent only when no item is
     * unchecked, and enableDelete(true) when at least one is checked. Example: with three items,
     * two of them checked, this sends selectAll(false) and enableDelete(true).
     */
    private void check(MarketDataUIEntity item, int adapterPosition) {
        item.isChecked = !item.isChecked;
        // Only the toggled row is redrawn, because the counts below come from the data, not the
        // views.
        notifyItemChanged(adapterPosition);
        int selectCount = 0;
        boolean notCheckedExist = false;
        for (Object object : getData()) {
            MarketDataUIEntity entity = (MarketDataUIEntity) object;
            if (entity.isChecked) {
                selectCount++;
            } else {
                notCheckedExist = true;
            }
        }

        if (notCheckedExist) {
            if (editListener != null) {
                editListener.selectAll(false);
            }
        } else {
            if (editListener != null) {
                editListener.selectAll(true);
            }
        }
        if (selectCount != 0) {
            if (editListener != null) {
                editListener.enableDelete(true);
            }
        } else {
            if (editListener != null) {
                editListener.enableDelete(false);
            }
        }
    }

    /**
     * Rows are ItemTouchHelperViewHolder, which convert casts to and the drag callback highlights;
     * the raw adapter type would otherwise make plain BaseViewHolders.
     */
    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return new io.garvotix.exchange.market.ui.favorite.util.ItemTouchHelperViewHolder(view);
    }

    /**
     * Set by the host to receive drag starts. DragTouchListener reads it on each touch-down.
     */
    public ItemDragListener dragListener;

}
