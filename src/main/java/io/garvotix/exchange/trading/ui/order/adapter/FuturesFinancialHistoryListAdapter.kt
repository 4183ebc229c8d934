/*
 * Binds futures balance-change records into RecyclerView rows, each inflated from one item binding
 * and held in FHolder. Each bind shows the asset, time, amount and, when present, the symbol. The
 * record type's display text comes from the map passed in, keyed by recordType.
 */
package io.garvotix.exchange.trading.ui.order.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import display.DateFormatHelper

import io.garvotix.exchange.databinding.ItemFuturesBalanceChangeLayoutBinding
import io.garvotix.exchange.trading.ui.order.bean.FuturesFinancialHistoryInfo
import io.garvotix.exchange.utils.DecimalUtil
import io.fubit.exchange.R

class FuturesFinancialHistoryListAdapter(
    private val data: ArrayList<FuturesFinancialHistoryInfo>,
    private val map: Map<String?, CharSequence?>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class FHolder(val binding: ItemFuturesBalanceChangeLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: ItemFuturesBalanceChangeLayoutBinding =
            ItemFuturesBalanceChangeLayoutBinding.inflate(inflater, parent, false)
        return FHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns FHolder.
        val h = holder as FHolder
        val info = data[position]
        val viewBinding = h.binding

        viewBinding.tvAsset!!.text = info.asset
        viewBinding.tvTime!!.text = DateFormatHelper.formatTimestamp(info.time)
        // The amount is shown with up to 8 decimal places through DecimalUtil.beautifulDouble.
        viewBinding.tvTotalValue!!.text = DecimalUtil.beautifulDouble(info.amount, 8)

        val futuresName = viewBinding.tvFuturesName
        val futuresTitle = viewBinding.tvFuturesTitle
        // INVISIBLE rather than GONE keeps the symbol row's space, so rows keep the same height
        // whether or not a symbol is present.
        if (info.symbol.isNullOrEmpty()) {
            futuresName!!.visibility = View.INVISIBLE
            futuresTitle!!.visibility = View.INVISIBLE
        } else {
            // Both views are made visible again because a recycled row may have hidden them for an
            // earlier record.
            futuresName!!.visibility = View.VISIBLE
            futuresTitle!!.visibility = View.VISIBLE
            futuresName.text = info.symbol
        }

        // A recordType with no entry in the map yields null, which leaves the type name text
        // empty.
        viewBinding.tvTypeName!!.text = map[info.recordType]
    }
}
