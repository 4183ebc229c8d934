/*
 * Binds one futures order row per NowMyOrder.DataBean into item_future_order_info_layout, using
 * the product cached for the order's symbol to get the display name, assets and price scale.
 * convert fills the symbol, the optional leverage, margin and position id, then time, type and
 * side styling, prices, quantities, the take-profit/stop-loss pair, the trigger price and a
 * coloured status. For the status it takes one of three paths: take-profit/stop orders, trailing
 * stops, or every other type through unCondition. allPosition is external state read on each bind,
 * so a change to it only shows on rows bound afterwards. The ids registered in init let the host
 * receive clicks on the position id, symbol, revoke and take-profit/stop-loss views.
 */
package io.garvotix.exchange.trading.ui.order.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.chart.OrderViewHelper
import app.display.DateUtils
import app.display.StringUtils2
import app.futures.info.CacheRegistry
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.garvotix.exchange.kline.entity.NowMyOrder
import io.garvotix.exchange.trading.entitytype.TradingOrderType
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.StringUtils
import io.fubit.exchange.R
import java.util.ArrayList
import java.util.Locale

/**
 * 期货委托订单适配器
 */
class FutureOrderAdapter(data: ArrayList<NowMyOrder.DataBean>)
    : BaseQuickAdapter<NowMyOrder.DataBean, BaseViewHolder>(
    R.layout.item_future_order_info_layout,
    data
) {
    /**
     * Position data set from outside the adapter. While it is null, multi-position rows show "--X"
     * as leverage and "-- USDT" as margin.
     */
    var allPosition: FuturesAllPosition? = null

    init {
        // Only these child views report through the adapter's child-click listener. A view that is
        // not listed here gets no child-click callback.
        addChildClickViewIds(
            R.id.iv_position_id,
            R.id.tv_order_symbol,
            R.id.tv_revoke,
            R.id.tv_take_profit_stop_loss,
            R.id.tv_take_profit_stop_loss_label,
            R.id.iv_take_profit_stop_loss_arrow
        )
    }

    override fun convert(holder: BaseViewHolder, item: NowMyOrder.DataBean) {
        var side = item.side
        var symbolStr = item.symbol
        // The product must be cached for this symbol, because the !! below throws otherwise. Its
        // base asset, quote asset and price scale feed most labels in the row.
        val productFuture =
            CacheRegistry.getFuturesProductCache().getProduct(symbolStr)
        var orderTypeStr = item.orderType
        var stopPriceStr = item.stopPrice
        // The order quantity is made non-negative and stripped of trailing zeros, so an orderQty
        // of -2.500 is shown as 2.5.
        var volStr =
            DecimalUtil.getSafeBigDecimal(item.orderQty).abs().stripTrailingZeros().toPlainString()
        var alreadyTradeVolStr = item.cumFilledQty
        var base = productFuture!!.baseAsset
        var quote = productFuture.quoteAsset
        var priceStr = item.price
        var average = item.avgPx
        // Multi-position orders show the symbol with leverage, plus margin and position id. All
        // other orders hide those three views and show only the display name.
        if (item.isMulti) {
            val symbolTitle = StringBuilder()
            symbolTitle.append(productFuture.displayName).append(" ")

            // The title leverage comes from getContractsShort, while the margin below uses
            // getContracts. The two can differ, and a missing short contract renders as "--X".
            val leverage = allPosition?.getContractsShort(item.symbol)?.leverage

            symbolTitle.append(leverage ?: "--").append("X")
            holder.setText(R.id.tv_order_symbol, symbolTitle.toString())
            holder.setGone(R.id.tv_margin, false)
            holder.setGone(R.id.tv_margin_value, false)
            if (allPosition?.getContracts(item.symbol) == null) {
                holder.setText(R.id.tv_margin_value, "-- USDT")
            } else {
                // The contract's leverage is converted to a double and passed to getUserMargin,
                // which produces the margin text.
                var leverage = allPosition!!.getContracts(item.symbol)!!.leverage
                holder.setText(
                    R.id.tv_margin_value,
                    item.getUserMargin(DecimalUtil.getSafeDouble(leverage))
                )
            }
            // The position id is formatted into the futures_position_id template after passing
            // through encryptPosId. Without an id, the view is removed from layout.
            if (item.positionId != null) {
                val fmtPositionId = context.getString(R.string.futures_position_id)
                val positionIdText = String.format(
                    fmtPositionId,
                    StringUtils.encryptPosId(item.positionId)
                )
                holder.setText(R.id.iv_position_id, positionIdText)
                holder.setVisible(R.id.iv_position_id, true)
            } else {
                holder.setGone(R.id.iv_position_id, true)
            }
        } else {
            holder.setGone(R.id.iv_position_id, true)
            holder.setGone(R.id.tv_margin, true)
            holder.setGone(R.id.tv_margin_value, true)
            val stringBuild = StringBuilder()
            stringBuild.append(productFuture.displayName)
            holder.setText(R.id.tv_order_symbol, stringBuild.toString())
        }
        val time = item.lastExecTime
        holder.setText(R.id.tv_create_time, DateUtils.formatTimestamp(time))
        // An order counts as a market order when its type contains
        // TradingOrderType.MARKET.equalsName, case-sensitively since ignoreCase is false, or is
        // exactly TrailingStopM. Such rows show the market label in place of a price.
        val isMarketPrice = orderTypeStr.contains(
            TradingOrderType.MARKET.equalsName,
            false
        ) || orderTypeStr == "TrailingStopM"

        val holderStr =
            context.resources.getString(R.string.app_trade_entrust_price) + "(" + quote + ")"
        holder.setText(R.id.tv_entrust_price_tag, holderStr)



        holder.setText(
            R.id.tv_order_type,
            OrderViewHelper.applyOrderTypeStyle(
                side,
                holder.getView(R.id.tv_order_type),
                context
            )
        )

        holder.setText(
            R.id.tv_order_side,
            OrderViewHelper.applyTradeSideStyle(
                side,
                item.positionMode,
                holder.getView(R.id.tv_order_side),
                context
            )
        )

        val tradedVolumeTag =
            (context.resources.getString(R.string.app_delegate_order_already_traded_volume)
                    + "(" + base + ")")
        holder.setText(R.id.tv_entrust_amount_tag, tradedVolumeTag)
        // An average price that is null or empty is shown as "--".
        if (!TextUtils.isEmpty(average))
            holder.setText(R.id.tv_average_prices, average)
        else
            holder.setText(R.id.tv_average_prices, "--")


        // The average-price unit is fixed to USDT. The other tags in this row use the product's
        // base or quote asset.
        val holderStrAVG =
            context.resources.getString(R.string.app_future_avg_price) + "(" + "USDT" + ")"
        holder.setText(R.id.tv_average_prices_tag, holderStrAVG)
        //设置文本


        holder.setText(
            R.id.tv_total_entrustment_tag,
            context.resources.getString(R.string.app_delegate_order_qty) + "(" + base + ")"
        )
        // Both the limit price and the stop price are formatted to the product's price scale. The
        // formatted stopPriceStr is what both conditional branches below display.
        var tickSize = productFuture.priceScale
        priceStr = DecimalUtil.beautifulDouble(priceStr, tickSize)
        stopPriceStr = DecimalUtil.beautifulDouble(stopPriceStr, tickSize)
        if (isMarketPrice) {
            holder.setText(R.id.tv_entrust_price, context.resources.getString(R.string.app_trade_market))
        } else {
            holder.setText(R.id.tv_entrust_price, StringUtils2.trimTrailingZeros(priceStr))
        }
        holder.setText(R.id.tv_entrust_amount, StringUtils2.trimTrailingZeros(alreadyTradeVolStr))
        holder.setText(R.id.tv_entrust_total_amount, StringUtils2.trimTrailingZeros(volStr))

        // Rows are classified by prefix: types starting with TakeProfit or Stop take the
        // conditional branch. open means status is exactly PendingNew, and buy means side is
        // exactly Buy; both comparisons are case-sensitive.
        var isTakeProfit = item.orderType.startsWith("TakeProfit")
        var isTakeStop = item.orderType.startsWith("Stop")
        var open = TextUtils.equals("PendingNew", item.status)
        var buy = TextUtils.equals("Buy", side)
        holder.setText(
            R.id.tv_take_profit_stop_loss_label,
            context.getString(R.string.app_trade_future_take_profit) +
                    "/" + context.getString(R.string.app_trade_future_stop_loss)
        )
        // This is the default trigger price, and only the conditional and trailing-stop branches
        // overwrite it.
        holder.setText(R.id.tv_trigger_price, "--")
        // isClick turns true when either the position take-profit price or the position stop-loss
        // price parses above zero. For example, take-profit 0 with a positive stop-loss shows
        // "--/" followed by the trimmed stop-loss, and the row becomes clickable.
        var isClick = false
        val takeProfit = if (DecimalUtil.getSafeDouble(item.posTakeProfitPrice) > 0) {
            isClick = true
            StringUtils2.trimTrailingZeros(item.posTakeProfitPrice)
        } else {
            "--"
        }
        val stopLoss = if (DecimalUtil.getSafeDouble(item.posStopLossPrice) > 0) {
            isClick = true
            StringUtils2.trimTrailingZeros(item.posStopLossPrice)
        } else {
            "--"
        }
        holder.setText(R.id.tv_take_profit_stop_loss, "$takeProfit/$stopLoss")
        val takeProfitStopLoss = holder.getView<TextView>(R.id.tv_take_profit_stop_loss)
        val takeProfitStopLossLabel = holder.getView<TextView>(R.id.tv_take_profit_stop_loss_label)
        val takeProfitStopLossArrow = holder.getView<ImageView>(R.id.iv_take_profit_stop_loss_arrow)
        // Clickability and arrow visibility are set on every bind, so a recycled view never keeps
        // the state of a previous order.
        takeProfitStopLoss.isClickable = isClick
        takeProfitStopLossLabel.isClickable = isClick
        takeProfitStopLossArrow.visibility = if (isClick) View.VISIBLE else View.GONE
        // Branch order matters. Any type starting with TakeProfit or Stop is handled first; only
        // then is TrailingStopM checked; everything else falls to unCondition.
        when {
            isTakeProfit || isTakeStop -> {
                val builder = StringBuilder()
                val triggerPriceBuilder = StringBuilder()
                builder.append(TradingOrderType.getDisplayNameByType(item.orderType))


                // The comparison sign depends on type and side. Take-profit uses ≤ for buy and ≥
                // for sell, and stop uses ≥ for buy and ≤ for sell. So a Stop buy at 30000 with
                // stopBy "mark" reads ≥30000(M).
                if (isTakeProfit) {
                    if (buy)
                        triggerPriceBuilder.append("\u2264")
                    else
                        triggerPriceBuilder.append("\u2265")
                } else if (isTakeStop) {
                    if (buy)
                        triggerPriceBuilder.append("\u2265")
                    else
                        triggerPriceBuilder.append("\u2264")
                }

                triggerPriceBuilder.append(stopPriceStr)
                // Any non-empty stopBy other than "mark" gets (L), and an empty one gets no
                // suffix.
                if (!TextUtils.isEmpty(item.stopBy)) {
                    if (item.stopBy == "mark")
                        triggerPriceBuilder.append("(M)")
                    else
                        triggerPriceBuilder.append("(L)")
                }

                holder.setText(R.id.tv_trigger_price, triggerPriceBuilder)
                // index marks the end of the type name, so the colour span starts at "@" and
                // covers only the status text after the type.
                val index = builder.length
                builder.append("@")
                // This branch only tells PendingNew, shown as untriggered in the sub-text colour,
                // apart from every other status, shown as triggered in green.
                val spannableString = if (open) {
                    builder.append(context.getString(R.string.app_balance_future_untriggered))
                    val spannableString = SpannableString(builder)
                    spannableString.setSpan(
                        ForegroundColorSpan(
                            context.resources.getColor(
                                R.color.theme_txt_color_sub
                            )
                        ), index,
                        builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    spannableString
                } else {
                    builder.append(context.getString(R.string.app_balance_future_triggered))
                    val spannableString = SpannableString(builder)
                    spannableString.setSpan(
                        ForegroundColorSpan(
                            context.resources.getColor(
                                R
                                    .color.f_green
                            )
                        ),
                        index,
                        builder.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    spannableString
                }
                holder.setText(R.id.tv_status, spannableString)
            }

            item.orderType == "TrailingStopM" -> {
                val builder = StringBuilder()
                // index is taken before anything is appended, so here it is 0 and the colour
                // covers the whole text, type name included, unlike the other branches.
                val index = builder.length
                builder.append(context.getString(R.string.app_futures_order_type_trail_stop))
                builder.append("@")
                // As in the conditional branch, PendingNew shows untriggered. Every other status
                // is mapped to its own text and colour below.
                if (open) {
                    builder.append(context.getString(R.string.app_balance_future_untriggered))
                    val spannableString = SpannableString(builder)
                    spannableString.setSpan(
                        ForegroundColorSpan(
                            context.resources.getColor(R.color.theme_txt_color_sub)
                        ),
                        index,
                        builder.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    holder.setText(R.id.tv_status, spannableString)
                } else {
                    val entrustOrderState = item.status
                    val statusText: String
                    val span: ForegroundColorSpan
                    when {
                        // "New" is matched case-sensitively and shown as triggered. The other
                        // names are compared after lowercasing, and an unrecognised status is
                        // shown raw in the sub-text colour.
                        entrustOrderState == "New" -> {
                            statusText = context.getString(R.string.app_balance_future_triggered)
                            span = ForegroundColorSpan(context.resources.getColor(R.color.f_primary1))
                        }
                        entrustOrderState.lowercase(Locale.getDefault()) == "partiallyfilled" -> {
                            statusText = context.resources.getString(R.string.app_trade_order_status_PartiallyFilled)
                            span = ForegroundColorSpan(context.resources.getColor(R.color.theme_orange))
                        }
                        entrustOrderState.lowercase(Locale.getDefault()) == "filled" -> {
                            statusText = context.resources.getString(R.string.app_trade_order_status_Filled)
                            span = ForegroundColorSpan(context.resources.getColor(R.color.f_green))
                        }
                        entrustOrderState.lowercase(Locale.getDefault()) == "pendingnew" -> {
                            statusText = context.resources.getString(R.string.app_trade_order_status_pending)
                            span = ForegroundColorSpan(context.resources.getColor(R.color.f_primary1))
                        }
                        else -> {
                            statusText = entrustOrderState
                            span = ForegroundColorSpan(context.resources.getColor(R.color.theme_txt_color_sub))
                        }
                    }
                    builder.append(statusText)
                    val spannableString = SpannableString(builder)
                    spannableString.setSpan(
                        span,
                        index,
                        builder.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    holder.setText(R.id.tv_status, spannableString)
                }
                // Trailing stops use ≥ for buy and ≤ for sell, the same signs as Stop orders. If
                // the formatted stop price is empty, the trigger price shows "--".
                if (!TextUtils.isEmpty(stopPriceStr)) {
                    val triggerPriceBuilder = StringBuilder()
                    if (buy)
                        triggerPriceBuilder.append("\u2265")
                    else
                        triggerPriceBuilder.append("\u2264")
                    triggerPriceBuilder.append(stopPriceStr)
                    if (!TextUtils.isEmpty(item.stopBy)) {
                        if (item.stopBy == "mark")
                            triggerPriceBuilder.append("(M)")
                        else
                            triggerPriceBuilder.append("(L)")
                    }
                    holder.setText(R.id.tv_trigger_price, triggerPriceBuilder)
                } else {
                    holder.setText(R.id.tv_trigger_price, "--")
                }
            }

            else -> {
                // Every remaining type gets only its display name and a coloured status. It has no
                // trigger price, so "--" stays.
                val orderType = TradingOrderType.getDisplayNameByType(item.orderType)

                unCondition(holder, item, orderType)
            }
        }
        // The trail value label and value are shown only for TrailingStopM and hidden for all
        // other types, so recycled rows do not keep them.
        if (item.orderType == "TrailingStopM") {
            holder.setGone(R.id.tv_trail_value_label, false)
            holder.setGone(R.id.tv_trail_value, false)
            holder.setText(R.id.tv_trail_value,item.trailingPeg)
        } else {
            holder.setGone(R.id.tv_trail_value_label, true)
            holder.setGone(R.id.tv_trail_value, true)
        }

        // The copy-trading tag is hidden when specialOrderType is null, empty or does not contain
        // CopyTrading. CopyTradingTrader shows the trader label, and any other value containing
        // CopyTrading shows the follow label.
        if (item.specialOrderType.isNullOrEmpty()) {
            holder.setGone(R.id.tv_cp_type, true)
        } else {
            if ((item.specialOrderType?.contains("CopyTrading") == true)) {
                holder.setGone(R.id.tv_cp_type, false)
                if (item.specialOrderType == "CopyTradingTrader") {
                    holder.setText(R.id.tv_cp_type, context.getString(R.string.cp_trading))
                } else {
                    holder.setText(R.id.tv_cp_type, context.getString(R.string.app_follow_order))
                }
            } else {
                holder.setGone(R.id.tv_cp_type, true)
            }
        }
    }


    /**
     * Writes "<type>@<status>" to tv_status and colours it from "@" onward. The status mapping
     * matches the trailing-stop branch, except that "New" shows the order_status_New text instead
     * of the triggered text.
     */
    private fun unCondition(
        holder: BaseViewHolder,
        item: NowMyOrder.DataBean,
        orderType: String?,
    ) {
        val builder = StringBuilder()
        builder.append(orderType)
        val index = builder.length
        builder.append("@")


        val entrustOrderState = item.status
        val statusText: String
        val span: ForegroundColorSpan
        when {
            entrustOrderState == "New" -> {
                statusText = context.resources.getString(R.string.app_trade_order_status_New)
                span = ForegroundColorSpan(context.resources.getColor(R.color.f_primary1))
            }
            entrustOrderState.lowercase(Locale.getDefault()) == "partiallyfilled" -> {
                statusText = context.resources.getString(R.string.app_trade_order_status_PartiallyFilled)
                span = ForegroundColorSpan(context.resources.getColor(R.color.theme_orange))
            }
            entrustOrderState.lowercase(Locale.getDefault()) == "filled" -> {
                statusText = context.resources.getString(R.string.app_trade_order_status_Filled)
                span = ForegroundColorSpan(context.resources.getColor(R.color.f_green))
            }
            entrustOrderState.lowercase(Locale.getDefault()) == "pendingnew" -> {
                statusText = context.resources.getString(R.string.app_trade_order_status_pending)
                span = ForegroundColorSpan(context.resources.getColor(R.color.f_primary1))
            }
            else -> {
                statusText = entrustOrderState
                span = ForegroundColorSpan(context.resources.getColor(R.color.theme_txt_color_sub))
            }
        }
        builder.append(statusText)
        val spannableString = SpannableString(builder)
        // spannableString.length equals builder.length here, so the span reaches the end of the
        // status text.
        spannableString.setSpan(
            span,
            index,
            spannableString.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        holder.setText(R.id.tv_status, spannableString)


    }

}
