/*
 * Binds the price type menu, showing the short name of ConditionalOrderStopPriceType items and an
 * empty label for any other item, with a trailing check mark on the row at selectedPosition.
 */
package io.garvotix.exchange.trading.ui.futures.menu

import android.widget.TextView

import app.futures.menu.Displayable

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import io.garvotix.exchange.trading.entitytype.ConditionalOrderStopPriceType
import io.fubit.exchange.R

/**
 * 价格类型菜单
 * 只展示 ConditionalOrderStopPriceType 的简称，其他类型显示为空
 */
class PopPriceTypeAdapter(data: List<Displayable>) : BaseQuickAdapter<Displayable, BaseViewHolder>(R.layout.item_futures_price_type_view, data.toMutableList()) {
    init {
        addChildClickViewIds(R.id.tv_content)
    }

    /**
     * Defaults to 0 and is read only while binding, so rows need rebinding after it changes.
     */
    var selectedPosition=0

    override fun convert(holder: BaseViewHolder, item: Displayable) {
        holder.getView<TextView>(R.id.tv_content).apply {
            text =(item as? ConditionalOrderStopPriceType)?.simpleDisplayName ?:""
            if (holder.layoutPosition == selectedPosition) {
                this.isSelected = true
                setCompoundDrawablesWithIntrinsicBounds(null, null, this@PopPriceTypeAdapter.context.resources.getDrawable(R.drawable.svg_check_mark), null)
            } else {
                this.isSelected = false
                // Clears the check mark a recycled view may still carry.
                setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }

        }
    }


}
