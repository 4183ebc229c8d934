/*
 * Binds market rows for lists that can mix futures and non-futures entries, one MarketDataUIEntity
 * per MarketDataItemBinding. convert picks the title style per item and shows or hides the volume
 * and converted-price lines by showVolume. It then colors the 24-hour change badge by the sign of
 * h24 and the price text by priceChange. The binding logic matches FuturesMarketAdapter except for
 * the title, and each branch resets what the others set, so recycled rows carry no stale state.
 */
package io.garvotix.exchange.market.ui.adapter

import app.account2.AccountStore
import android.view.View
import app.futures.info.CacheRegistry
import io.garvotix.exchange.databinding.MarketDataItemBinding
import io.garvotix.exchange.market.entity.MarketDataUIEntity
import io.garvotix.exchange.trading.copytrading.adapter.BaseBindingAdapter
import io.garvotix.exchange.trading.copytrading.adapter.VBViewHolder
import io.garvotix.exchange.utils.CurrencyTool
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.exchange.utils.buildSpannableString
import io.fubit.exchange.R

class MarketDataAdapter(val showVolume:Boolean) :
    BaseBindingAdapter<MarketDataUIEntity, MarketDataItemBinding>(MarketDataItemBinding::inflate) {

    /**
     * Without an argument, the volume lines are shown.
     */
    constructor() : this(true)

    init {
        // Registering the cell for click and long-click lets the base adapter's listeners receive
        // taps on the whole row.
        this.addChildClickViewIds(R.id.marker_rl_cell)
        this.addChildLongClickViewIds(R.id.marker_rl_cell)
    }

    override fun convert(holder: VBViewHolder<MarketDataItemBinding>, item: MarketDataUIEntity) {
        val binding = holder.binding
        // Futures rows use the display name from the futures product cache. Other rows build a
        // spannable of item.ba followed by "/quote" in the smaller sp_12 size and the muted
        // f_text_3 color.
        if (item.isFutures) {
            val productRepository =  CacheRegistry.getFuturesProductCache()
            binding.symbolText.text = productRepository.getDisplayName(item.s)
        } else {
            binding.symbolText.buildSpannableString {
                addText(item.ba)
                addText("/${item.quote}"){
                    setSize(context.resources.getDimensionPixelSize(R.dimen.sp_12))
                    setColor(context.getColor(R.color.f_text_3))
                }
            }
        }



        // Both branches set visibility explicitly because a recycled holder may come from a row
        // with the other setting.
        if (showVolume) {
            UIUtils.makeVisibility(binding.volumeText)
            UIUtils.makeVisibility(binding.closePriceCnyText)
            binding.volumeText.text = context.getString(R.string.app_market_deal_volume) + DecimalUtil.formatMarketVolume(item.v,item.c)
            binding.closePriceCnyText.text = CurrencyTool.getInstance().getDescription(item.quote, item.c.toDouble(), "")
        } else {
            UIUtils.makeGone(binding.volumeText)
            UIUtils.makeGone(binding.closePriceCnyText)
        }


        binding.closePriceText.text = item.c
        //add_fav
        val loggedIn = AccountStore.getInstance().isLoggedIn
        // The icon needs both a logged-in account and isAddFavorite, so logging out hides every
        // mark.
        binding.favIcon.visibility = if(loggedIn && item.isAddFavorite) View.VISIBLE else View.GONE

        val h24 = item.h24

        // For example, h24 = 2.0 gives green "+" plus format2f(2.0), and -2.0 gives red with
        // format2f's output and no prefix.
        if (h24 > 0) {
            binding.h24Text.setBackgroundResource(R.drawable.app_bg_btn_green)
            binding.h24Text.text = "+" + DecimalUtil.format2f(h24)
            binding.h24Text.setTextColor(context.getColor(R.color.f_green))
        } else if (h24 == 0.0) {
            binding.h24Text.setBackgroundResource(R.drawable.app_bg_btn_gray)
            // When the change is zero and item.c reads as 0, "--" replaces "0.00%".
            if (DecimalUtil.getSafeDouble(item.c) == 0.00) {
                binding.h24Text.text = "--"
            } else {
                binding.h24Text.text = "0.00%"
            }
            binding.h24Text.setTextColor(context.getColor(R.color.f_text_2))
        } else {
            binding.h24Text.setBackgroundResource(R.drawable.app_bg_btn_red)
            binding.h24Text.text = (DecimalUtil.format2f(h24))
            binding.h24Text.setTextColor(context.getColor(R.color.f_red))
        }

        // -1 gives red, 1 gives green, and every other value falls back to f_text_2.
        when (item.priceChange) {
            -1 -> {
                binding.closePriceText.setTextColor(context.resources.getColor(R.color.f_red))
            }
            1 -> {
                binding.closePriceText.setTextColor(context.resources.getColor(R.color.f_green))
            }
            else -> {
                binding.closePriceText.setTextColor(context.resources.getColor(R.color.f_text_2))
            }
        }
    }
}
