/*
 * Binds open copy-trading positions to list rows, one row per TraderOrderEntity. Its numeric
 * fields are strings, which are parsed with getSafeDouble only to choose colours or placeholders,
 * and are otherwise formatted or shown as they are. The product cache supplies the display name,
 * base asset and price scale for each symbol. Six child views are registered so that clicks on
 * them reach the adapter's child-click listener.
 */
package io.garvotix.exchange.trading.copytrading.adapter

import androidx.core.content.res.ResourcesCompat
import app.futures.info.CacheRegistry
import io.garvotix.exchange.databinding.ItemTraderPositionBinding
import io.garvotix.exchange.trading.copytrading.entity.TraderOrderEntity
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.StringUtils
import io.fubit.exchange.R

class TraderPositionListAdapter : BaseBindingAdapter<TraderOrderEntity, ItemTraderPositionBinding>(ItemTraderPositionBinding::inflate) {

    init {
        // Registers the TP/SL and close buttons, the position id, the share button, and the
        // stop-profit value and label as child click targets.
        addChildClickViewIds(
            R.id.mbt_tp_ls,
            R.id.mbt_close,
            R.id.tv_position_id,
            R.id.ib_share,
            R.id.tv_stop_profit,
            R.id.tv_stop_profit_label
        )
    }

    /**
     * Only delegates to the base implementation and adds no behaviour of its own.
     */
    override fun setNewInstance(list: MutableList<TraderOrderEntity>?){
        super.setNewInstance(list)

    }

    override fun convert(holder: VBViewHolder<ItemTraderPositionBinding>, item: TraderOrderEntity) {
        with(holder.binding) {
            // 1. 基础信息显示
            if (item.isLong) {
                tvType.setBackgroundResource(R.drawable.app_bg_btn_green_corners)
                tvType.text = context.getString(R.string.app_balance_future_long)
            } else {
                tvType.setBackgroundResource(R.drawable.app_bg_btn_red_corners)
                tvType.text = context.getString(R.string.app_balance_future_short)
            }
            val product = CacheRegistry.getFuturesProductCache().getProduct(item.symbol)
            tvSymbol.text = product?.displayName ?: item.symbol
            tvPositionLabel.text = context.getString(R.string.app_balance_postions_unit, product?.baseAsset ?: item.symbol)
            tvLeverage.text = "${context.getString(R.string.app_futures_cross)} ${item.leverage}X"
            // 2. 盈亏颜色逻辑
            val color = if (DecimalUtil.getSafeDouble(item.pnlRate) < 0) R.color.f_red else R.color.f_green
            val priceColor = context.getColor(color)

            // 盈亏比率 (ROE)
            tvPositionPnl.text = DecimalUtil.formatPercentValue(item.pnlRate)
            tvPositionPnl.setTextColor(priceColor)
            // 盈亏金额
            tvPositionNotional.text = DecimalUtil.beautifulDouble(item.unrealizedPnl, 2)
            tvPositionNotional.setTextColor(priceColor)
            // 3. 详细数据填充
            tvPosition.text = item.position.replace("-", "")

            val priceScale = product?.priceScale ?: 4
            // Margin always uses 4 decimals instead of the product's price scale.
            tvCollateralInUse.text = DecimalUtil.beautifulDouble(item.margin, 4)
            val estLiqPx = DecimalUtil.getSafeDouble(item.estLiqPx)
            // A zero or negative estimated liquidation price is shown as "--".
            tvEstLiquidationPrice.text = if(estLiqPx<=0.0) "--" else DecimalUtil.beautifulDouble(item.estLiqPx, priceScale)
            tvAvgPrice.text = DecimalUtil.beautifulDouble(item.avgOpenPx, priceScale)

            // The raw strings are shown only when they parse to a positive number. For example, a
            // take-profit of 65000 with no stop-loss reads "65000/--".
            val tpStr = if (DecimalUtil.getSafeDouble(item.takeProfitPx) > 0) item.takeProfitPx else "--"
            val slStr = if (DecimalUtil.getSafeDouble(item.stopLossPx) > 0) item.stopLossPx else "--"
            val totalTpStr = "$tpStr/$slStr"
            tvStopProfit.text = totalTpStr
            if(item.hasTpSl){
                tvStopProfit.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    /* start = */ null,
                    /* top = */ null,
                    /* end = */ ResourcesCompat.getDrawable(context.resources, R.drawable.svg_right_arrow, null),
                    /* bottom = */ null
                )
            }else{
                // The end drawable is cleared explicitly because a recycled holder may still carry
                // the arrow from an earlier item that had TP/SL set.
                tvStopProfit.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    /* start = */ null,
                    /* top = */ null,
                    /* end = */ null,
                    /* bottom = */ null
                )
            }
            // Rows with TP/SL set use the primary colour, which matches the arrow that marks them
            // as tappable.
            tvStopProfit.setTextColor(if (item.hasTpSl) context.getColorStateList(R.color.f_primary1) else context.getColorStateList(R.color.f_text_1))

            tvPositionId.text = context.getString(R.string.futures_position_id, StringUtils.encryptPosId(item.positionId))
        }
    }
}
