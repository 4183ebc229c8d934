/*
 * Binds each market row of the calculator's contract list, showing the cached display name or the
 * raw symbol. The check mark and highlight appear only on the row that matches selectedSymbol.
 */
package io.garvotix.exchange.trading.ui.futures.calculator

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import app.futures.info.CacheRegistry

import io.garvotix.exchange.market.entity.MarketDataUIEntity
import io.fubit.exchange.R

/**
 * Reassigning selectedSymbol does not redraw rows by itself.
 */
class CalculatorSymbolSelectAdapter(var selectedSymbol: String)
    : BaseQuickAdapter<MarketDataUIEntity, BaseViewHolder>(R.layout.item_calculator_symbol_layout) {

    override fun convert(holder: BaseViewHolder, item: MarketDataUIEntity) {
        val futures = CacheRegistry.getFuturesProductCache().getProduct(item.s)
        holder.setText(R.id.tv_content, futures?.displayName ?: item.s)
        val isSelected = selectedSymbol == item.s
        holder.setVisible(R.id.iv_check, isSelected)
        holder.setVisible(R.id.v_bg, isSelected)
    }
}
