/*
 * Binds one MarketDataUIEntity per row into MarketDataItemBinding for futures market lists.
 * convert takes the row title from the futures product cache and shows or hides the volume and
 * converted-price lines by showVolume. It then colors the 24-hour change badge by the sign of h24
 * and the price text by priceChange. Each branch sets every property the other branches touch, so
 * a recycled row never keeps the previous item's visibility or colors.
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
import io.fubit.exchange.R

class FuturesMarketAdapter(val showVolume:Boolean) :
    BaseBindingAdapter<MarketDataUIEntity, MarketDataItemBinding>(MarketDataItemBinding::inflate) {

    /**
     * The no-argument form shows the volume lines.
     */
    constructor() : this(true)

    init {
        // Registering the cell for click and long-click lets the base adapter report taps on the
        // whole row to its listeners.
        this.addChildClickViewIds(R.id.marker_rl_cell)
        this.addChildLongClickViewIds(R.id.marker_rl_cell)
    }

    override fun convert(holder: VBViewHolder<MarketDataItemBinding>, item: MarketDataUIEntity) {
        val binding = holder.binding

        // Titles come only from the futures cache here, whereas MarketDataAdapter checks isFutures
        // for each item.
        val productRepository =  CacheRegistry.getFuturesProductCache()

        binding.symbolText.text = productRepository.getDisplayName(item.s)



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
        // The icon shows only when both hold, so a logged-out user sees no marks even on flagged
        // entities.
        binding.favIcon.visibility = if(loggedIn && item.isAddFavorite) View.VISIBLE else View.GONE

        val h24 = item.h24

        // For example, h24 = 1.5 gives a green badge with "+" before format2f(1.5), 0.0 gives
        // gray, and -1.5 gives red with format2f's output and no added prefix.
        if (h24 > 0) {
            binding.h24Text.setBackgroundResource(R.drawable.app_bg_btn_green)
            binding.h24Text.text = "+" + DecimalUtil.format2f(h24)
            binding.h24Text.setTextColor(context.getColor(R.color.f_green))
        } else if (h24 == 0.0) {
            binding.h24Text.setBackgroundResource(R.drawable.app_bg_btn_gray)
            // A zero change together with item.c reading as 0 shows "--" instead of a flat
            // "0.00%".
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

        // -1 colors the price red, 1 green, and any other value the neutral text color.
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
