/*
 * Binds closed copy-trading position records to history rows, one row per
 * TraderOrderHistoryEntity. Each convert call reads the row's symbol from the futures product
 * cache to get its display name, base asset and price scale, and formats prices, times, PnL and
 * quantity from the record. The share button is registered as a child click target so that clicks
 * on it go to the adapter's child-click listener.
 */
package io.garvotix.exchange.trading.copytrading.adapter

import app.futures.info.CacheRegistry
import io.garvotix.exchange.databinding.ItemTraderPositionHistoryBinding
import io.garvotix.exchange.trading.copytrading.entity.TraderOrderHistoryEntity
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.StringUtils
import io.fubit.exchange.R
import java.math.BigDecimal
import java.text.SimpleDateFormat

class TraderPosHistoryListAdapter : BaseBindingAdapter<TraderOrderHistoryEntity, ItemTraderPositionHistoryBinding>(ItemTraderPositionHistoryBinding::inflate) {

    /**
     * One formatter instance is kept per adapter and reused for both the open and close time of
     * every row, using the device's default locale and time zone.
     */
    val format = SimpleDateFormat("MM/dd HH:mm:ss")

    init {
        addChildClickViewIds(R.id.ib_share)
    }

    override fun convert(holder: VBViewHolder<ItemTraderPositionHistoryBinding>, item: TraderOrderHistoryEntity) {
        with(holder.binding) {

            if (item.isLong()) {
                tvType.setBackgroundResource(R.drawable.app_bg_btn_green_corners)
                tvType.text = context.getString(R.string.app_balance_future_long)
            } else {
                tvType.setBackgroundResource(R.drawable.app_bg_btn_red_corners)
                tvType.text = context.getString(R.string.app_balance_future_short)
            }
            tvOrderNum.text = context.getString(R.string.app_trader_order_his_num, StringUtils.encryptPosId(item.positionId))
            tvSymbol.text = CacheRegistry.getFuturesProductCache().getDisplayName(item.symbol)
            tvLeverage.text = "${context.getString(R.string.app_futures_cross)} ${item.leverage}X"
            val product = CacheRegistry.getFuturesProductCache().getProduct(item.symbol)
            // When the symbol is missing from the product cache, prices fall back to 4 decimal
            // places.
            val priceScale = product?.priceScale ?: 4
            tvAvgPrice.text = DecimalUtil.beautifulDouble(item.avgOpenPx, priceScale)
            // A PnL rate of exactly zero counts as profit and is shown in green.
            val priceColorId = if (item.pnlRate < 0) R.color.f_red else R.color.f_green
            val priceColor = context.getColor(priceColorId)
            tvQtyTips.text = "${context.getString(R.string.app_futures_amount_type1)}(${product?.baseAsset ?: item.symbol})"
            tvPnlRor.text = DecimalUtil.formatPercentValue(item.pnlRate)
            tvPnlRor.setTextColor(priceColor)
            tvCloseAvgPrice.text = DecimalUtil.beautifulDouble(item.closePrice, priceScale)
            tvPosStartTime.text = format.format(item.openTime)
            tvPosEndTime.text = format.format(item.closeTime)
            // PnL always uses 4 decimals, whatever the product's price scale is.
            tvPnl.text = DecimalUtil.beautifulDouble(item.pnl, 4)
            // Parsing through BigDecimal drops the sign and any trailing zeros, so a position of
            // -1.500 shows as 1.5. A non-numeric value throws NumberFormatException.
            tvQty.text = BigDecimal(item.position.toString()).abs().stripTrailingZeros().toPlainString()

        }
    }
}
