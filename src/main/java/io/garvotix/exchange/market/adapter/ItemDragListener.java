/*
 * Callback the favorites adapter uses to ask its host to begin dragging a given row.
 */
package io.garvotix.exchange.market.adapter;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemDragListener {
    void startDragItem(RecyclerView.ViewHolder holder);
}
