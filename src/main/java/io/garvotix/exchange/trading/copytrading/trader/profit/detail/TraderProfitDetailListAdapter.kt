package io.garvotix.exchange.trading.copytrading.trader.profit.detail

import app.display.DateUtils
import io.garvotix.exchange.databinding.ItemTraderProfitListBinding
import io.garvotix.exchange.trading.copytrading.adapter.BaseBindingAdapter
import io.garvotix.exchange.trading.copytrading.adapter.VBViewHolder
import io.garvotix.exchange.trading.copytrading.entity.ProfitInfo
import io.garvotix.exchange.utils.DecimalUtil

/**
 * One profit share entry: the follower, the time of the snapshot, and the profit in USDT with the
 * follower's rate of return.
 */
class TraderProfitDetailListAdapter :
    BaseBindingAdapter<ProfitInfo, ItemTraderProfitListBinding>(ItemTraderProfitListBinding::inflate) {

    override fun convert(holder: VBViewHolder<ItemTraderProfitListBinding>, item: ProfitInfo) {
        with(holder.binding) {
            tvName.text = item.nickName
            tvTime.text = DateUtils.formatTimestamp(item.snapshotTime)
            val sign = if (item.profit > 0) "+ " else ""
            tvProfit.text = sign + DecimalUtil.beautifulDouble(item.profit, 4) + " USDT (" +
                DecimalUtil.formatPercentValue(item.profitRate) + ")"
        }
    }
}
