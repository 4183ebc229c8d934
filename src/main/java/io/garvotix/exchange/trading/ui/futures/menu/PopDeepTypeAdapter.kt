/*
 * Binds the order-book depth type menu: each row shows its name and a fixed icon picked by row
 * position. The row at selectedPosition also gets a highlight background and a trailing check
 * mark. Clicks on the text reach the caller through the child click listener.
 */
package io.garvotix.exchange.trading.ui.futures.menu

import android.widget.TextView

import app.futures.menu.Displayable

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import io.fubit.exchange.R

//盘口深度类型菜单
class PopDeepTypeAdapter(data: List<Displayable>) : BaseQuickAdapter<Displayable, BaseViewHolder>(R.layout.item_futures_order_menu_view, data.toMutableList()) {
    init {
        addChildClickViewIds(R.id.tv_content)
    }

    /**
     * Compared with each holder's layout position only while binding, so it starts at the first
     * row and rows must be rebound after a change for the mark to move.
     */
    var selectedPosition=0

    override fun convert(holder: BaseViewHolder, item: Displayable) {
        holder.getView<TextView>(R.id.tv_content).apply {
            text = item.displayName
            if (holder.layoutPosition == selectedPosition) {
                this.isSelected = true
                this.setBackgroundResource(R.drawable.bt_order_status_chose_bg)

                setCompoundDrawablesWithIntrinsicBounds(this@PopDeepTypeAdapter.context.getDrawable(
                    when(holder.layoutPosition){
                        0 -> R.drawable.svg_trade_depth_def
                        1 -> R.drawable.svg_trade_depth_buy
                        else -> R.drawable.svg_trade_depth_sell

                    }
                ), null, this@PopDeepTypeAdapter.context.resources.getDrawable(R.drawable.svg_dashboard_markets_check), null)
            } else {
                this.isSelected = false
                // Clears the highlight a recycled view may still carry from an earlier selected
                // binding.
                this.setBackgroundResource(0)
                setCompoundDrawablesWithIntrinsicBounds(this@PopDeepTypeAdapter.context.getDrawable(
                    when(holder.layoutPosition){
                        0 -> R.drawable.svg_trade_depth_def
                        1 -> R.drawable.svg_trade_depth_buy
                        else -> R.drawable.svg_trade_depth_sell

                    }
                ), null, null, null)
            }

        }
    }


}
