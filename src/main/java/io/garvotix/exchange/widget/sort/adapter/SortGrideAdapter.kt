/*
 * Binds a list of strings into grid text cells, marking the cell at selectedPosition as selected.
 * Taps on tv_content go to the adapter's child-click listener.
 */
package io.garvotix.exchange.widget.sort.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.fubit.exchange.R

class SortGrideAdapter(items: ArrayList<Any>?) : BaseQuickAdapter<Any, BaseViewHolder>(
    R.layout.item_sort_grid_text_view,
    items
) {
    /**
     * Changing this redraws no row; only rows bound afterwards compare against the new value.
     */
    var selectedPosition: Int = 0

    init {
        addChildClickViewIds(R.id.tv_content)
    }

    override fun convert(helper: BaseViewHolder, item: Any) {
        // Every item must be a String, or this cast throws.
        val text = item as String
        val textView = helper.getView<TextView>(R.id.tv_content)
        textView.text = text
        textView.isSelected = (helper.absoluteAdapterPosition == selectedPosition)
    }
}
