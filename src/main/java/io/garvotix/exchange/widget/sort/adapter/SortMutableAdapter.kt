/*
 * Uses the same grid cell layout as SortGrideAdapter, but for SortItem rows. It shows each item's
 * name and selects the row whose adapter position equals selectedPosition.
 */
package io.garvotix.exchange.widget.sort.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.fubit.exchange.R
import sort.SortItem

class SortMutableAdapter<T : SortItem>(data: MutableList<T>) : BaseQuickAdapter<T, BaseViewHolder>(
    R.layout.item_sort_grid_text_view,
    data
) {
    /**
     * Changing this refreshes nothing by itself, so rows must be rebound before the selection
     * shows.
     */
    var selectedPosition: Int = 0
    init {
        addChildClickViewIds(R.id.tv_content)
    }

    override fun convert(helper: BaseViewHolder, item: T) {
        val text = helper.getView<TextView>(R.id.tv_content)
        text.text = item.name
        text.isSelected = (helper.absoluteAdapterPosition == selectedPosition)
    }
}
