/*
 * Binds each historical copy-trading order entity to one list row and fills every field on each
 * convert call: direction, symbol, quantity, profit figures, times and prices. The futures product
 * cache, looked up by the entity's symbol, supplies the display name, the price scale and the
 * asset label. The detail section follows the entity's isOpen flag. Taps on the position id, the
 * share icon and the expand text are registered as child clicks for the hosting screen.
 */
package io.garvotix.exchange.trading.copytrading.myfollow.adapter

import android.view.View

import com.bumptech.glide.Glide

import app.display.DateUtils
import app.futures.info.CacheRegistry
import io.garvotix.exchange.databinding.ItemHistoryFollowerOrderLayoutBinding
import io.garvotix.exchange.trading.copytrading.adapter.BaseBindingAdapter
import io.garvotix.exchange.trading.copytrading.adapter.VBViewHolder
import io.garvotix.exchange.trading.copytrading.entity.HistoryFollowerOrderEntity
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.StringUtils
import io.fubit.exchange.R

import java.math.BigDecimal
import java.util.Date

/**
 * 历史跟单记录
 * **/
class HistoryFollowerOrderAdapter:BaseBindingAdapter<HistoryFollowerOrderEntity, ItemHistoryFollowerOrderLayoutBinding>(ItemHistoryFollowerOrderLayoutBinding::inflate) {

    /**
     * convert only reads isOpen and never changes it, so the expanded state a row shows depends on
     * whatever handles these clicks.
     */
    init {
        addChildClickViewIds(R.id.layout_position_id,R.id.iv_share,R.id.tv_expand_status)
    }

    override fun convert(holder: VBViewHolder<ItemHistoryFollowerOrderLayoutBinding>, item: HistoryFollowerOrderEntity) {
        val currentItem = item
        holder.binding.apply {
            val isLong = currentItem.isLong
            tvType.apply {
                // Both branches set the background and the text because rows are recycled;
                // otherwise a reused row could keep the previous item's long or short style.
                if (isLong){
                    setBackgroundResource(R.drawable.app_bg_btn_green_corners)
                    text = this@HistoryFollowerOrderAdapter.context.getString(R.string.app_balance_future_long)
                }else{
                    setBackgroundResource(R.drawable.app_bg_btn_red_corners)
                    text = this@HistoryFollowerOrderAdapter.context.getString(R.string.app_balance_future_short)
                }
            }
            val name = CacheRegistry.getFuturesProductCache().getDisplayName(currentItem.symbol)
            tvSymbol.text = name
            val pnl = DecimalUtil.beautifulDouble(currentItem.pnl, 4)
            tvPnl.text = pnl
            // The quantity is shown unsigned and without trailing zeros: -3.0 becomes "3", and
            // 100.0 becomes "100" through toPlainString, because stripTrailingZeros alone would
            // print "1E+2".
            val position = BigDecimal(currentItem.position.toString()).abs().stripTrailingZeros().toPlainString()
            tvQty.text = position
            val sharePnl = DecimalUtil.beautifulDouble(currentItem.shareProfit, 4)
            tvProfit.text = sharePnl
            val leverageStr = "${context.getString(R.string.app_futures_cross)} ${currentItem.leverage}X"
            tvLeverage.text = leverageStr
            // A zero rate is not negative, so it is colored green. The "+" is added only for rates
            // above zero, so 0.05 gets one and 0 does not.
            val isNegetivePnlRate = currentItem.pnlRate<0f
            val colorId = if (isNegetivePnlRate) context.getColor(R.color.f_red) else context.getColor(R.color.f_green)
            val pnlRate = "${if (currentItem.pnlRate>0f) "+" else ""}${DecimalUtil.formatPercentValue(currentItem.pnlRate)}"
            tvPnlRor.apply {
                text = pnlRate
                setTextColor(colorId)
            }
            tvPositionId.text = context.getString(R.string.futures_position_id,StringUtils.encryptPosId(currentItem.positionId))
            tvName.text = currentItem.nowNickName
            Glide.with(context).load(currentItem.profilePic).error(R.mipmap.img_def_avatar).into(ivAvatar)
            val collateral = DecimalUtil.beautifulDouble(currentItem.collateral, 2)
            tvCollateralInUse.text = collateral
            val netPnl = DecimalUtil.beautifulDouble(currentItem.netPnl, 2)
            tvNetAsset.text = netPnl
            val openTimeStamp = currentItem.openTime
            val closeTimeStamp = currentItem.closeTime
            // Both timestamps are passed to Date as epoch milliseconds and formatted with the same
            // shared minute formatter.
            val openTime = DateUtils.minuteFormat.format(Date(openTimeStamp))
            tvStartTime.text = openTime
            // If the symbol is missing from the cache, both prices fall back to scale 4 and the
            // quantity label uses the raw symbol.
            val productFutures = CacheRegistry.getFuturesProductCache().getProduct(currentItem.symbol)
            val scale = productFutures?.priceScale ?: 4
            val openPrice =  DecimalUtil.beautifulDouble(currentItem.avgOpenPx, scale)
            tvAvgPrice.text = openPrice
            val closePrice = DecimalUtil.beautifulDouble(currentItem.closePrice, scale)
            tvClosePrice.text = closePrice
            val amountTxt = "${context.getString(R.string.app_futures_amount_type1)}(${productFutures?.baseAsset?:currentItem.symbol})"
            tvQtyTips.text = amountTxt
            val closeTime = DateUtils.minuteFormat.format(Date(closeTimeStamp))
            tvEndTime.text = closeTime
            // An open item shows the collapse text, a visible cl section and an arrow turned 180
            // degrees. A closed one shows the expand text, a hidden section and 0 degrees. All
            // three are set on every bind so a recycled row does not keep another item's state.
            val isOpen = currentItem.isOpen
            val expendStatus = if (isOpen) context.getString(R.string.app_dashboard_portfolio_collapse) else context.getString(R.string.app_dashboard_portfolio_expand)
            tvExpandStatus.text = expendStatus
            cl.apply {
                visibility = if (isOpen) View.VISIBLE else View.GONE
            }
            svgArrow.rotation = if (isOpen) 180f else 0f
        }
    }

}
