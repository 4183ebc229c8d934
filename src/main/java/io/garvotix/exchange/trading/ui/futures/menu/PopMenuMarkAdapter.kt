/*
 * Binds a menu whose rows show item names, where only the row at selectedPosition is selected and
 * carries a green-tinted trailing check icon; the text view is registered for child clicks.
 */
package io.garvotix.exchange.trading.ui.futures.menu

import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat

import app.futures.menu.Displayable

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import io.fubit.exchange.R

class PopMenuMarkAdapter(data: List<Displayable>) : BaseQuickAdapter<Displayable, BaseViewHolder>(R.layout.item_futures_order_menu_view, data.toMutableList()) {
    init {
        addChildClickViewIds(R.id.tv_content)
    }

    /**
     * Starts at 0, so the first row is marked until the caller changes this and rebinds the rows.
     */
    var selectedPosition=0

    override fun convert(holder: BaseViewHolder, item: Displayable) {
        holder.getView<TextView>(R.id.tv_content).apply {
            text = item.displayName
            if (holder.layoutPosition == selectedPosition) {
                this.isSelected = true
                this.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourcesCompat.getDrawable(this@PopMenuMarkAdapter.context.resources, R.drawable.svg_right_kyc, null), null)
                TextViewCompat.setCompoundDrawableTintList(this, this@PopMenuMarkAdapter.context.getColorStateList(R.color.f_green))



            } else {
                this.isSelected = false
                // Removes the icon a recycled view may still show from an earlier selected
                // binding.
                setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)


            }

        }
    }


}
