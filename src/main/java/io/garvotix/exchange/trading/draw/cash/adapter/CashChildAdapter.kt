/*
 * Binds each market row of the cash-trading pair list into an item view. Every entry is cast to
 * MarketDataUIEntity. The row matching the view model's baseAsset2 and quoteAsset is highlighted.
 * A favourite mark shows only for logged-in accounts when showFavorite is set. Price and 24h
 * change appear once tradingStartTime has passed, and both are coloured by the sign of h24. Taps
 * on item_cell go to the adapter's child click listeners.
 */
package io.garvotix.exchange.trading.draw.cash.adapter

import app.account2.AccountStore
import androidx.core.view.isInvisible
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.garvotix.exchange.databinding.ItemTradingNavItemBinding
import io.garvotix.exchange.market.entity.MarketDataUIEntity
import io.garvotix.exchange.trading.copytrading.adapter.BaseBindingAdapter
import io.garvotix.exchange.trading.copytrading.adapter.VBViewHolder
import io.garvotix.exchange.trading.ui.cash.viewmodel.CashTradingViewModel
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.SpannableStringUtil
import io.fubit.exchange.R

class CashChildAdapter(val showFavorite: Boolean, val viewModel: CashTradingViewModel?) :
    BaseBindingAdapter<Any, ItemTradingNavItemBinding>(ItemTradingNavItemBinding::inflate) {

    init {
        // Registering item_cell sends taps on the row through the child click callback.
        addChildClickViewIds(R.id.item_cell)
    }

    override fun convert(holder: VBViewHolder<ItemTradingNavItemBinding>, item: Any) {
        val binding = (holder as VBViewHolder<*>).binding as ItemTradingNavItemBinding
        // Items are typed Any, so any other entry type throws ClassCastException here.
        val data = item as MarketDataUIEntity
        // highlight the pair currently selected in the trading view model
        val select =
            (viewModel?.baseAsset2 == data.ba && viewModel?.quoteAsset == data.quote)
        // The background is set in both cases because recycled holders keep the previous row's
        // background.
        binding.itemCell.setBackgroundResource(if (select) R.color.f_bg_line4 else R.color.transparent)

        binding.navTv.text = SpannableStringUtil.etfSymbolColor(data.s, true)
        binding.ivIsFav.isInvisible = !(showFavorite && AccountStore.instance.isLoggedIn && data.isAddFavorite)

        binding.navTvQuote.text = "/" + data.quote
        binding.navPrice.text = data.c
        // A non-positive difference means trading has started. A start 1000 ms ahead gives 1000,
        // so price and change show "--". Only a strictly positive h24 gets a "+", and zero prints
        // unsigned.
        if (data.tradingStartTime - System.currentTimeMillis() <= 0) {
            if (data.h24 > 0) {
                binding.tvH24.text = "+" + DecimalUtil.format2f(data.h24)
            } else {
                binding.tvH24.text = DecimalUtil.format2f(data.h24)
            }
        } else {
            binding.tvH24.text = "--"
            binding.navPrice.text = "--"
        }
        // Colour follows h24 even when the text is "--". Each branch sets both views so a recycled
        // row never keeps an old colour.
        if (data.h24 < 0) {
            binding.navPrice.setTextColor(context.resources.getColor(R.color.f_red))
            binding.tvH24.setTextColor(context.resources.getColor(R.color.f_red))
        } else if (data.h24 > 0) {
            binding.navPrice.setTextColor(context.resources.getColor(R.color.f_green))
            binding.tvH24.setTextColor(context.resources.getColor(R.color.f_green))
        } else {
            binding.navPrice.setTextColor(context.resources.getColor(R.color.f_text_2))
            binding.tvH24.setTextColor(context.resources.getColor(R.color.f_text_2))
        }
    }
}
