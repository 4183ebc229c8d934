/*
 * Fills one list row per closed copy-trading position. Direction badge, symbol and cross-leverage
 * text follow the same rules as the open-order rows. Each row also shows the close price, the
 * close time and a formatted position id. The position-id area and share icon are registered as
 * child-click targets when the adapter is built, so taps on them are reported as child clicks and
 * can be handled separately from the row.
 */
package io.garvotix.exchange.trading.copytrading.trader.detail.adapter

import app.futures.info.CacheRegistry
import app.display.DateUtils
import io.garvotix.exchange.databinding.ItemTraderOrderHistoryLayoutBinding
import io.garvotix.exchange.trading.copytrading.adapter.BaseBindingAdapter
import io.garvotix.exchange.trading.copytrading.adapter.VBViewHolder
import io.garvotix.exchange.trading.copytrading.entity.TraderOrderHistoryEntity
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.StringUtils
import io.fubit.exchange.R
import java.util.Date

class TraderOrderHistoryAdapter :
    BaseBindingAdapter<TraderOrderHistoryEntity, ItemTraderOrderHistoryLayoutBinding>(ItemTraderOrderHistoryLayoutBinding::inflate) {

    init {
        // The registration runs once in init, before any row is bound, so it applies to every row
        // the adapter creates.
        addChildClickViewIds(
            R.id.layout_position_id,
            R.id.iv_share
        )
    }

    override fun convert(holder: VBViewHolder<ItemTraderOrderHistoryLayoutBinding>, item: TraderOrderHistoryEntity) {
        val binding = holder.binding

        binding.tvType.apply {
            if (item.isLong()) {
                setBackgroundResource(R.drawable.app_bg_btn_green_corners)
                // The label is qualified with the adapter's context, because a bare context here
                // would resolve to the TextView's.
                text = this@TraderOrderHistoryAdapter.context.getString(R.string.app_balance_future_long)
            } else {
                setBackgroundResource(R.drawable.app_bg_btn_red_corners)
                text = this@TraderOrderHistoryAdapter.context.getString(R.string.app_balance_future_short)
            }
        }
        CacheRegistry.getFuturesProductCache()
            .getDisplayName(item.symbol)
            .let { symbolName ->
                binding.tvSymbol.text = symbolName
            }
        binding.tvLeverage.text = context.getString(R.string.app_futures_cross) + " " + item.leverage + "X"


        // Unlike the open-order rows, pnlRate is compared to zero directly here, with no
        // getSafeDouble step. Negative values show red and others green. Only values above zero
        // get a plus sign.
        item.pnlRate.let {
            val color = if (it < 0) context.getColor(R.color.f_red) else context.getColor(R.color.f_green)
            val text = (if (it > 0) "+" else "") + DecimalUtil.formatPercentValue(item.pnlRate)
            binding.tvPnl.text = text
            binding.tvPnl.setTextColor(color)
        }

        DecimalUtil.beautifulDouble(item.avgOpenPx, 2).let { value ->
            binding.tvAvgPrice.text = value
        }
        // Close price uses the same two-decimal formatting as the average open price.
        DecimalUtil.beautifulDouble(item.closePrice, 2).let { value ->
            binding.tvClosePrice.text = value
        }

        DateUtils.minuteFormat.format(Date(item.openTime)).let {
            binding.tvStartTime.text = it
        }
        // closeTime, like openTime, is read as epoch milliseconds.
        DateUtils.minuteFormat.format(Date(item.closeTime)).let {
            binding.tvEndTime.text = it
        }
        // The id shown is the output of StringUtils.encryptPosId rather than the raw positionId,
        // inserted into the futures_position_id format string.
        context.getString(R.string.futures_position_id, StringUtils.encryptPosId(item.positionId)).let {
            binding.tvPositionId.text = it
        }
    }
}
