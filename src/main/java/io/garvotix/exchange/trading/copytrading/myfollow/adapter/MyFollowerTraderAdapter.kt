/*
 * Binds each followed-trader entity to one list row showing the name, the order count, the total
 * followed profit and, when allowed, the asset size. The follow-process, cancel and settings
 * buttons and the row root are registered as child clicks for the hosting screen.
 */
package io.garvotix.exchange.trading.copytrading.myfollow.adapter

import android.view.View

import io.garvotix.exchange.databinding.ItemFollowerMyTraderLayoutBinding
import io.garvotix.exchange.trading.copytrading.adapter.BaseBindingAdapter
import io.garvotix.exchange.trading.copytrading.adapter.VBViewHolder
import io.garvotix.exchange.trading.copytrading.entity.FollowerMyTraderEntity
import io.garvotix.exchange.utils.DecimalUtil
import io.fubit.exchange.R

/**
 * 我跟随的交易者
 * **/
class MyFollowerTraderAdapter:BaseBindingAdapter<FollowerMyTraderEntity, ItemFollowerMyTraderLayoutBinding>(ItemFollowerMyTraderLayoutBinding::inflate) {

    init {
        addChildClickViewIds(R.id.mbt_follow_process,R.id.mbt_cancel_follow,R.id.mbt_follow_setting,R.id.item_root)
    }

    override fun convert(holder: VBViewHolder<ItemFollowerMyTraderLayoutBinding>, item: FollowerMyTraderEntity) {
        holder.binding.run {
            val currentItem = item
            tvTraderName.text = currentItem.nowNickName
            tvTotalFollowNum.text = currentItem.totalOrderCount
            // Colors and the sign are chosen on this converted value. Zero is green with no sign,
            // a negative value is red, and 12.5 gives "$+" followed by its formatted figure.
            val totalFollowedPnl = DecimalUtil.getSafeDouble(currentItem.totalFollowedPnl)
            val formattedTotalReward = DecimalUtil.beautifulDouble(totalFollowedPnl,2)
            val totalRewardTextColor = if (totalFollowedPnl>=0.0) context.getColorStateList(R.color.f_green) else context.getColorStateList(R.color.f_red)
            val symbolStr = if (totalFollowedPnl>0.0) "+" else ""
            // Only a balanceSwitch of exactly 1 shows the asset size. Its text is still filled
            // below even when the layout is hidden.
            layoutAssetSize.visibility = if (currentItem.balanceSwitch==1){View.VISIBLE} else {View.GONE}
            tvTotalReward.apply {
                setTextColor(totalRewardTextColor)
                text = "\$$symbolStr$formattedTotalReward"
            }
            tvAssetSize.text = DecimalUtil.beautifulDouble(currentItem.assetValue,2)
        }
    }
}
