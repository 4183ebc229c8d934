/*
 * Binds a list of filled futures orders into RecyclerView rows, each inflated from one item
 * binding and held in FHolder. Each bind reads one FuturesFillOrderInfo by position and fills
 * side, copy-trading label, symbol with leverage, masked position id, open or close side, time,
 * PnL and fill figures. Taps on the position id, share icon and PnL label get OrderClickListener
 * objects that carry this adapter, the row's info and a click type code.
 */
package io.garvotix.exchange.trading.ui.order.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.chart.OrderViewHelper
import display.DateFormatHelper

import listener.FillOrderListener
import listener.OrderClickListener

import io.garvotix.exchange.databinding.ItemFutureFillOrderHistroyBinding
import io.garvotix.exchange.trading.ui.order.bean.FuturesFillOrderInfo
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.StringUtils
import io.garvotix.exchange.utils.UIUtils
import io.fubit.exchange.R

class FuturesFillOrderAdapter(private val data: ArrayList<FuturesFillOrderInfo>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Receives the clicks forwarded by the item click listeners
    var listener: FillOrderListener? = null

    inner class FHolder(val binding: ItemFutureFillOrderHistroyBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: ItemFutureFillOrderHistroyBinding =
            ItemFutureFillOrderHistroyBinding.inflate(inflater, parent, false)
        return FHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns FHolder.
        val h = holder as FHolder
        val info = data[position]
        val viewBinding = h.binding
        val side = viewBinding.tvTradeType
        // Any side other than exactly "buy", including null or other casing, is shown as sell.
        if (info.side == "buy") {
            side.setBackgroundResource(R.drawable.app_bg_btn_green_corners)
            side.text = holder.itemView.context.getString(R.string.app_trade_order_type_buy)
        } else {
            side.text = holder.itemView.context.getString(R.string.app_trade_order_type_sell)
            side.setBackgroundResource(R.drawable.app_bg_btn_red_corners)
        }

        val tvTradingType = viewBinding.tvCpTradingType
        // Both comparisons ignore case; a null or other specialOrderType hides the label, so a
        // recycled row does not keep a copy-trading tag from an earlier order.
        if (("copyTradingTrader".equals(info.specialOrderType, true) ||
                    "copyTradingFollower".equals(info.specialOrderType, true))) {
            UIUtils.makeVisibility(tvTradingType)
            if ("copyTradingTrader".equals(info.specialOrderType, true))
                tvTradingType!!.text = holder.itemView.context.getText(R.string.cp_trading)
            else
                tvTradingType!!.text =
                    holder.itemView.context.getText(R.string.app_follow_order)
        } else UIUtils.makeGone(tvTradingType)

        val tvAssetLeverage = viewBinding.tvTradeSymbol
        // A missing leverage prints as dashes, e.g. asset "BTCUSDT" with null leverage gives
        // "BTCUSDT --X".
        tvAssetLeverage.text = "${info.asset} ${info.leverage ?: "--"}X"

        val tvPosId = viewBinding.tvPositionId
        // Null or empty ids hide the view, so a recycled row cannot show another order's id.
        if (info.positionId.isNullOrEmpty()) UIUtils.makeGone(tvPosId)
        else {
            UIUtils.makeVisibility(tvPosId)
            // The id passes through StringUtils.encryptPosId before it fills the localized
            // template, so the full id is not shown as is.
            val formatted = String.format(
                holder.itemView.context.getString(R.string.futures_position_id),
                StringUtils.encryptPosId(info.positionId)
            )
            tvPosId.text = formatted
            // Click types: 0 position id, 1 share, 2 PnL label
            tvPosId.setOnClickListener(OrderClickListener(this, info, 0))
        }

        val tvOpenCloseType = viewBinding.tvTradeSide
        tvOpenCloseType.text = OrderViewHelper.applyTradeSideStyle(info.side, info.positionMode,
            tvOpenCloseType, holder.itemView.context)

        val time = viewBinding.tvTradeTime
        time.text = DateFormatHelper.formatTimestamp(info.timestamp)

        // PnL section
        val realizedPnl = viewBinding.tvPnlValue
        val rorValue = viewBinding.tvRorValue
        val ivShare = viewBinding.ivShare
        val tvPnl = viewBinding.tvPnl

        // A zero PnL takes the dash branch, so the share icon is only visible for rows that have a
        // nonzero PnL and isNew set.
        val pnlValue = DecimalUtil.getSafeDouble(info.pnl)
        if (pnlValue != 0.0) {
            ivShare!!.visibility = if (info.isNew) View.VISIBLE else View.GONE
            realizedPnl!!.text = DecimalUtil.beautifulDouble(info.pnl, 4)
            // Positive PnL is green and negative is red; e.g. pnl "-1.5" parses below zero and
            // gets f_red.
            val colorRes = if (pnlValue > 0) R.color.f_green else R.color.f_red
            realizedPnl.setTextColor(holder.itemView.context.getColor(colorRes))
            rorValue!!.text = DecimalUtil.formatPercentValue(info.profitRate)
        } else {
            // Text, color and icon visibility are all reset here so recycled rows do not keep the
            // previous order's values.
            realizedPnl!!.text = "--"
            rorValue!!.text = "--"
            realizedPnl.setTextColor(holder.itemView.context.getColor(R.color.f_text_1))
            ivShare!!.visibility = View.GONE
        }

        // These listeners are set on every bind, even when the share icon is hidden.
        ivShare!!.setOnClickListener(OrderClickListener(this, info, 1))
        tvPnl!!.setOnClickListener(OrderClickListener(this, info, 2))

        viewBinding.tvOrderCount.text = holder.itemView.context.getString(
            R.string.app_delegate_order_already_traded_volume) + "(" + info.asset.replace("USDT", "") + ")"
        // The PnL label's text is rebuilt on each bind with a fixed USDT unit.
        viewBinding.tvPnl.text = holder.itemView.context.getString(
            R.string.futures_item_fill_order_pnl) + "(USDT)"

        viewBinding.tvPrice.text = holder.itemView.context.getString(
            R.string.futures_item_fill_order_price) + " (USDT)"
        viewBinding.tvPriceValue.text = info.filledPx

        viewBinding.tvOrderCountValue.text = info.filledQty
        viewBinding.tvFees.text = holder.itemView.context.getString(
            R.string.futures_item_fill_order_fees) + " (USDT)"
        viewBinding.tvFeesValue.text = info.fee
    }
}
