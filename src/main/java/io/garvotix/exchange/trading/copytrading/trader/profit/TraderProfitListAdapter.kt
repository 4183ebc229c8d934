/*
 * Renders each ProfitInfo into a list row through view binding, showing the nickname, the
 * formatted snapshot time and the profit in USDT.
 */
package io.garvotix.exchange.trading.copytrading.trader.profit

import app.display.DateUtils
import io.garvotix.exchange.databinding.ItemTraderProfitListBinding
import io.garvotix.exchange.trading.copytrading.adapter.BaseBindingAdapter
import io.garvotix.exchange.trading.copytrading.adapter.VBViewHolder
import io.garvotix.exchange.trading.copytrading.entity.ProfitInfo
import io.garvotix.exchange.utils.DecimalUtil

class TraderProfitListAdapter : BaseBindingAdapter<ProfitInfo, ItemTraderProfitListBinding>(ItemTraderProfitListBinding::inflate) {

    /** Binds one ProfitInfo row. */
    override fun convert(holder: VBViewHolder<ItemTraderProfitListBinding>, item: ProfitInfo) {
        val info = item
        val itemBinding = holder.binding
        itemBinding.tvName.setText(info.nickName)
        val time: String = DateUtils.formatTimestamp(info.snapshotTime)
        itemBinding.tvTime.setText(time)
        // Positive profits get an explicit "+ " prefix
        val ts: String =
            StringBuilder(if (info.profit > 0) "+ " else "")
                .append(DecimalUtil.beautifulDouble(info.profit, 4))
                .append(" USDT").toString()
        // For a profit of 2.5 the text is "+ ", then the value formatted to 4 places, then "
        // USDT"; a zero or negative profit gets no added prefix.
        itemBinding.tvProfit.setText(ts)
    }
}
