package io.garvotix.exchange.trading.copytrading.trader.profit

import io.garvotix.exchange.databinding.ItemTraderProfitHistoryBinding
import io.garvotix.exchange.trading.copytrading.adapter.BaseBindingAdapter
import io.garvotix.exchange.trading.copytrading.adapter.VBViewHolder
import io.garvotix.exchange.trading.copytrading.entity.ProfitHistoryInfo
import io.garvotix.exchange.utils.DecimalUtil

/** One row per day of the trader's profit share history: the date and the day's profit in USDT. */
class TraderProfitHistoryAdapter :
    BaseBindingAdapter<ProfitHistoryInfo, ItemTraderProfitHistoryBinding>(ItemTraderProfitHistoryBinding::inflate) {

    override fun convert(holder: VBViewHolder<ItemTraderProfitHistoryBinding>, item: ProfitHistoryInfo) {
        holder.binding.titleText.text = item.date
        holder.binding.valueText.text = DecimalUtil.beautifulDouble(item.profit, 4) + " USDT"
    }
}
