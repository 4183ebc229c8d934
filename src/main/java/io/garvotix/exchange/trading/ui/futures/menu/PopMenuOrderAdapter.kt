/*
 * Binds an order menu list in which the row at selectedPosition shows the primary text color and a
 * trailing check mark, and all other rows the regular text color with no icon.
 */
package io.garvotix.exchange.trading.ui.futures.menu

import android.widget.TextView

import app.futures.menu.Displayable

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import io.fubit.exchange.R

class PopMenuOrderAdapter(data: List<Displayable>) : BaseQuickAdapter<Displayable, BaseViewHolder>(R.layout.item_futures_order_menu_view, data.toMutableList()) {
    init {
        addChildClickViewIds(R.id.tv_content)
    }

    /**
     * Compared with each holder's layout position at bind time; defaults to the first row.
     */
    var selectedPosition=0

    override fun convert(holder: BaseViewHolder, item: Displayable) {
        holder.getView<TextView>(R.id.tv_content).apply {
            text = item.displayName
            if (holder.layoutPosition == selectedPosition) {
                this.isSelected = true
                this.setTextColor(this@PopMenuOrderAdapter.context.getColor(R.color.f_primary1))
                setCompoundDrawablesWithIntrinsicBounds(null, null, this@PopMenuOrderAdapter.context.resources.getDrawable(R.drawable.svg_order_check_mark), null)
            } else {
                // Both branches set color and drawables because recycled views keep whatever the
                // last binding left.
                this.setTextColor(this@PopMenuOrderAdapter.context.getColor(R.color.f_text_1))
                this.isSelected = false
                setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }

        }
    }


}
