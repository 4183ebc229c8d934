/*
 * Fills one copy-trading position row from a TraderOrderEntity: the base adapter inflates the row
 * binding, and convert writes each field for the item being bound. Display name and base asset
 * come from the shared futures product cache, looked up by the item's symbol. The signs of the
 * profit rate and unrealized profit choose text colour and prefix. Whether the trader's name and
 * avatar appear depends only on the traderUid given to the constructor.
 */
package io.garvotix.exchange.trading.copytrading.myfollow.adapter

import androidx.core.content.res.ResourcesCompat
import app.futures.info.CacheRegistry
import com.bumptech.glide.Glide
import io.garvotix.exchange.databinding.ItemFollowerOrderPositionLayoutBinding
import io.garvotix.exchange.trading.copytrading.adapter.BaseBindingAdapter
import io.garvotix.exchange.trading.copytrading.adapter.VBViewHolder
import io.garvotix.exchange.trading.copytrading.entity.TraderOrderEntity
import io.garvotix.exchange.utils.BigDecimalUtils
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.StringUtils
import io.garvotix.exchange.utils.UIUtils
import io.fubit.exchange.R

class FollowerOrderAdapter(private val traderUid: String?): BaseBindingAdapter<TraderOrderEntity, ItemFollowerOrderPositionLayoutBinding>(
    ItemFollowerOrderPositionLayoutBinding::inflate
) {

    init {
        // Taps on these five views (share, stop loss, close position, position id, TP/SL) are
        // reported as child clicks rather than as taps on the whole row.
        addChildClickViewIds(R.id.iv_share,R.id.mbt_stop_loss,R.id.mbt_close_position,R.id.layout_position_id,R.id.layout_tp_sl)
    }
    override fun convert(hol: VBViewHolder<ItemFollowerOrderPositionLayoutBinding>, data: TraderOrderEntity) {
        val holder = hol
        val item = data
        val binding = holder.binding
        // Name and avatar are only shown when no trader is given
        if (traderUid == null) {
            UIUtils.makeVisibility(binding.tvName)
            UIUtils.makeVisibility(binding.ivAvator)
        }else {
            UIUtils.makeGone(binding.tvName)
            UIUtils.makeGone(binding.ivAvator)
        }
        // Each branch sets the label's background and then yields the label text, so the colour
        // and the text always match the position side.
        binding.tvType.text = if (item.isLong) {
            binding.tvType.setBackgroundResource(R.drawable.app_bg_btn_green_corners)
            context.getString(R.string.app_balance_future_long)
        } else {
            binding.tvType.setBackgroundResource(R.drawable.app_bg_btn_red_corners)
            context.getString(R.string.app_balance_future_short)
        }

        val productContract = CacheRegistry.getFuturesProductCache().getDisplayName(item.symbol)
        binding.tvSymbol.text = productContract
        binding.tvLeverage.text =
            context.getString(R.string.app_futures_cross) + " " + item.leverage + "X"

        // The parsed number only picks the colour and the plus sign. The text itself comes from
        // the raw pnlRate string. A rate of zero shows green with no sign, and "-0.05" shows red
        // with the formatter's own minus.
        val pnlRate = DecimalUtil.getSafeDouble(item.pnlRate)
        val color = if (pnlRate < 0) context.getColor(R.color.f_red) else context.getColor(
            R.color.f_green
        )
        binding.tvHistoryPnl.text =
            StringBuilder(if (pnlRate > 0) "+" else "").append(
                DecimalUtil.formatPercentValue(
                    item.pnlRate
                )
            ).toString()
        binding.tvHistoryPnl.setTextColor(color)
        // Same sign rule as the rate, rounded to 2 decimals. "12.3456" is shown as "+" followed by
        // the two-decimal value in green.
        val pnlRateRMB = DecimalUtil.getSafeDouble(item.unrealizedPnl)
        val colorRMB = context.getColor(if (pnlRateRMB < 0) R.color.f_red else R.color.f_green)
        binding.tvUnrealizedPnl.text = if (pnlRateRMB > 0) "+" + DecimalUtil.beautifulDouble(
            item.unrealizedPnl,2
        ) else DecimalUtil.beautifulDouble(
            item.unrealizedPnl,2
        )
        binding.tvUnrealizedPnl.setTextColor(colorRMB)
        // Short positions can hold a negative size, so the absolute value shows only the
        // magnitude.
        binding.tvPositionAmount.text = BigDecimalUtils.abs(item.position)
        binding.tvContract.text = DecimalUtil.beautifulDouble(item.margin,2)
        binding.tvLiquidationPrice.text = DecimalUtil.beautifulDouble(item.estLiqPx,2)
        binding.tvAvgPrice.text = DecimalUtil.beautifulDouble(item.avgOpenPx,2)
        // A price of zero or less is shown as "--", and any other price is printed as its raw
        // string. For example, take profit "0" and stop loss "95" give "--/95".
        binding.tvTpSl.text = "${if (DecimalUtil.getSafeDouble(item.takeProfitPx) <= 0) "--" else item.takeProfitPx}/${
            if (DecimalUtil.getSafeDouble(item.stopLossPx) <= 0) "--" else item.stopLossPx
        }"
        // The arrow and the text colour follow the hasTpSl flag, not the prices. The else branch
        // clears the drawable so a recycled row does not keep the previous item's arrow.
        if (item.hasTpSl) {
            val drawable = ResourcesCompat.getDrawable(context.resources, R.drawable.svg_right_arrow, null)
            binding.tvTpSl.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null, null,
                drawable, null
            )
        } else {
            binding.tvTpSl.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null, null,
                null, null
            )
        }

        binding.tvTpSl.setTextColor(if (item.hasTpSl) context.getColorStateList(R.color.f_primary1) else context.getColorStateList(R.color.f_text_1))

        binding.tvPositionId.text = context.getString(R.string.futures_position_id,StringUtils.encryptPosId(item.positionId))

        binding.tvName.text = item.nowNickName

        // If the profile picture fails to load, the default avatar is shown instead.
        Glide.with(context).load(item.profilePic).error(R.mipmap.img_def_avatar).into(binding.ivAvator)

        // The title's base asset comes from the cached product for this symbol. When the cache has
        // no entry, product is null and so is baseAsset.
        val product = CacheRegistry.getFuturesProductCache().getProduct(item.symbol)
        val baseAsset = product?.baseAsset
        binding.tvPositionTitle.text = context.getString(R.string.app_futures_contract_open_interest)+"("+baseAsset+")"
        // The TP/SL title is rebuilt on every bind, with a fixed USDT unit suffix.
        binding.tvTpSlTitle.text = context.getString(R.string.app_trade_future_take_profit)+"/"+context.getString(R.string.app_trade_future_stop_loss)+"(USDT)"
    }
}
