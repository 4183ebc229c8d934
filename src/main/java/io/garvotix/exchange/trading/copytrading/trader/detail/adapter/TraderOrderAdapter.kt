/*
 * Fills one list row per open copy-trading position: the base adapter calls convert for each
 * TraderOrderEntity and hands it a holder with the inflated row binding. The method reads only the
 * entity, the futures product cache and shared formatters, so each row depends on nothing but its
 * own item. Direction picks both badge colour and label, while PnL sign picks text colour and
 * prefix.
 */
package io.garvotix.exchange.trading.copytrading.trader.detail.adapter

import app.futures.info.CacheRegistry
import app.display.DateUtils
import io.garvotix.exchange.databinding.ItemTraderOrderLayoutBinding
import io.garvotix.exchange.trading.copytrading.adapter.BaseBindingAdapter
import io.garvotix.exchange.trading.copytrading.adapter.VBViewHolder
import io.garvotix.exchange.trading.copytrading.entity.TraderOrderEntity
import io.garvotix.exchange.utils.DecimalUtil
import io.fubit.exchange.R
import java.util.Date

class TraderOrderAdapter : BaseBindingAdapter<TraderOrderEntity, ItemTraderOrderLayoutBinding>(ItemTraderOrderLayoutBinding::inflate) {
    override fun convert(holder: VBViewHolder<ItemTraderOrderLayoutBinding>, item: TraderOrderEntity) {
        val binding = holder.binding

        binding.tvType.apply {
            if (item.isLong) {
                setBackgroundResource(R.drawable.app_bg_btn_green_corners)
                // Qualifying the receiver matters because inside apply on the TextView a bare
                // context would resolve to the view's own context rather than the adapter's.
                text = this@TraderOrderAdapter.context.getString(R.string.app_balance_future_long)
            } else {
                setBackgroundResource(R.drawable.app_bg_btn_red_corners)
                text = this@TraderOrderAdapter.context.getString(R.string.app_balance_future_short)
            }
        }
        CacheRegistry.getFuturesProductCache()
            .getDisplayName(item.symbol)
            .let { symbolName ->
                binding.tvSymbol.text = symbolName
            }
        binding.tvLeverage.text = context.getString(R.string.app_futures_cross) + " " + item.leverage + "X"

        // pnlRate goes through getSafeDouble before the sign checks. Negative values show red;
        // zero and positive show green. Only a strictly positive value gets a plus, so 0.05 shows
        // as "+" followed by the formatted percent, while 0 stays green with no sign.
        DecimalUtil.getSafeDouble(item.pnlRate).let {
            val color = if (it < 0) context.getColor(R.color.f_red) else context.getColor(R.color.f_green)
            val text = (if (it > 0) "+" else "") + DecimalUtil.formatPercentValue(item.pnlRate)
            binding.tvUnrealizedPnl.text = text
            binding.tvUnrealizedPnl.setTextColor(color)
        }

        // Average open price is shown with two decimal places.
        DecimalUtil.beautifulDouble(item.avgOpenPx, 2).let { value ->
            binding.tvAvgPrice.text = value
        }

        // The title always carries a fixed "(USDT)" suffix, whatever the symbol.
        binding.tvLastPriceTitle.text = context.getString(R.string.app_trade_last_price)+ "(USDT)"

        DecimalUtil.beautifulDouble(item.markPrice, 2).let { value ->
            binding.tvLastPrice.text = value
        }

        // Date(Long) reads openTime as epoch milliseconds before formatting.
        DateUtils.minuteFormat.format(Date(item.openTime)).let {
            binding.tvStartTime.text = it
        }
    }
}
