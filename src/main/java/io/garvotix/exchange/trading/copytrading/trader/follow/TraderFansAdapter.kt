/*
 * Binds each TraderFansInfo row: the nickname goes into the title, and totalOrders is written as
 * plain decimal text into the value field. The adapter sets no listeners of its own; the hosting
 * activity attaches the long-press listener.
 */
package io.garvotix.exchange.trading.copytrading.trader.follow

import io.garvotix.exchange.databinding.ItemTraderFansListBinding
import io.garvotix.exchange.trading.copytrading.adapter.BaseBindingAdapter
import io.garvotix.exchange.trading.copytrading.adapter.VBViewHolder
import io.garvotix.exchange.trading.copytrading.entity.TraderFansInfo

/** One follower of the trader: the nickname and the number of orders copied. */
class TraderFansAdapter :
    BaseBindingAdapter<TraderFansInfo, ItemTraderFansListBinding>(ItemTraderFansListBinding::inflate) {

    override fun convert(holder: VBViewHolder<ItemTraderFansListBinding>, item: TraderFansInfo) {
        holder.binding.titleText.text = item.nickName
        holder.binding.valueText.text = item.totalOrders.toString()
    }
}
