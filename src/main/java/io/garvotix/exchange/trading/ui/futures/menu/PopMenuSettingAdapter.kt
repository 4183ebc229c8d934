/*
 * Binds settings menu rows with a name and icon from each item, with no selection state or
 * registered child clicks. Rows labelled with the futures settings string also show the current
 * account mode, and SettingMenuItem rows of type 1 become a favorite add or remove toggle.
 */
package io.garvotix.exchange.trading.ui.futures.menu

import android.widget.ImageView
import android.widget.TextView

import app.futures.menu.Displayable

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import setting.SettingMenuItem

import io.garvotix.exchange.utils.UIUtils
import io.fubit.exchange.R

class PopMenuSettingAdapter(data: List<Displayable>) : BaseQuickAdapter<Displayable, BaseViewHolder>(R.layout.item_futures_setting_menu_view, data.toMutableList()) {


    override fun convert(holder: BaseViewHolder, item: Displayable) {
        holder.getView<TextView>(R.id.tv_content).apply {
            this.text = item.displayName
        }

        val imageView = holder.getView<ImageView>(R.id.iv_image)
        imageView.setImageResource(item.icon)

        // Matches by display text, so this row must be a SettingMenuItem for the cast below; every
        // other row hides the sub text so recycled views do not keep it.
        if (item.displayName==context.getString(R.string.app_futures_home_setting)){
            UIUtils.makeVisibility(holder.getView(R.id.tv_sub_content))
            holder.setText(R.id.tv_sub_content,(item as SettingMenuItem).mode.getName())
        }else{
            UIUtils.makeGone(holder.getView(R.id.tv_sub_content))
        }

        if (item is SettingMenuItem) {
            // Runs after the generic text and icon are set, so for type 1 the favorite label and
            // icon replace them.
            if (item.type == 1) {
                if (item.isFavorite){
                    holder.setText(R.id.tv_content,context.getString(R.string.app_market_fav_remove))
                    imageView.setImageResource(R.drawable.svg_favorite_sel)
                }else{
                    holder.setText(R.id.tv_content,context.getString(R.string.app_market_fav_add))
                    imageView.setImageResource(R.drawable.svg_favorite_nor_small)
                }
            }


        }



    }


}
