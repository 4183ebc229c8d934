/*
 * Starts a drag of a favorite-edit row when a finger goes down on its handle, by passing the row's
 * holder to the adapter's drag listener.
 */
package io.garvotix.exchange.market.adapter;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import io.garvotix.exchange.market.ui.favorite.util.ItemTouchHelperViewHolder;

public final class DragTouchListener implements View.OnTouchListener {
    public final FavoriteEditMarketAdapter adapter;
    public final ItemTouchHelperViewHolder holder;

    public DragTouchListener(FavoriteEditMarketAdapter adapter, ItemTouchHelperViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The listener is read at touch time, so one set after rows are bound still applies.
            // If it is null, the touch starts no drag.
            if (adapter.dragListener != null) {
                adapter.dragListener.startDragItem(holder);
            }
        }
        // Returning false leaves the event unconsumed, so other handling of the touch still runs.
        return false;
    }
}
