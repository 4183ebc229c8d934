/*
 * Row holder for drag-to-reorder lists: a selected row shows the drag background and hides
 * view_center, and clearing undoes both.
 */
package io.garvotix.exchange.market.ui.favorite.util

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.fubit.exchange.R

class ItemTouchHelperViewHolder(view: View) : BaseViewHolder(view),
    ItemTouchHelperInterface {
    override fun onItemSelected() {
        // Marks the row as being dragged.
        itemView.setBackgroundResource(R.mipmap.ic_item_drag_select_bg)
        setVisible(R.id.view_center, false)
    }

    override fun onItemClear() {
        // Color 0 is transparent, which removes the drag background.
        itemView.setBackgroundColor(0)
        setVisible(R.id.view_center, true)
    }

}
