/*
 * Binds each futures market row of the coin selector list. For each symbol it looks up a product
 * in CacheRegistry's futures product cache, which supplies the display name and the price scale.
 * The favourite mark is removed unless showFavorite is set, the account is logged in and the row
 * is a favourite. Price and 24h change show only after tradingStartTime and are coloured by the
 * sign of h24. Taps on item_cell go to child click listeners.
 */
package io.garvotix.exchange.trading.draw.futures.adapter

import app.account2.AccountStore
import androidx.core.view.isGone
import app.futures.info.CacheRegistry
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.garvotix.exchange.databinding.ItemFuturesCoinSelectorBinding
import io.garvotix.exchange.market.entity.MarketDataUIEntity
import io.garvotix.exchange.trading.copytrading.adapter.BaseBindingAdapter
import io.garvotix.exchange.trading.copytrading.adapter.VBViewHolder
import io.garvotix.exchange.utils.DecimalUtil
import io.fubit.exchange.R

class FuturesChildAdapter(val showFavorite: Boolean) :
    BaseBindingAdapter<Any, ItemFuturesCoinSelectorBinding>(ItemFuturesCoinSelectorBinding::inflate) {
    init {
        // 添加子控件的点击事件
        addChildClickViewIds(R.id.item_cell)
    }

    override fun convert(helper: VBViewHolder<ItemFuturesCoinSelectorBinding>, item: Any) {
        val binding = helper.binding
        val data = item as MarketDataUIEntity
        // The !! throws NullPointerException when the symbol has no cached product, so the cache
        // must be filled before rows bind.
        var pf = CacheRegistry.getFuturesProductCache().getProduct(data.s)!!
        binding.navTv.text = pf.displayName
        // isGone takes the mark out of the layout instead of only hiding it.
        binding.ivIsFav.isGone = !(showFavorite && AccountStore.instance.isLoggedIn && data.isAddFavorite)
        if (data.tradingStartTime - System.currentTimeMillis() <= 0) {
            //如果已经开盘
            binding.navPrice.text = DecimalUtil.beautifulDouble(data.c, pf.priceScale)
            // The "+" is added only for a strictly positive h24, so 0 prints unsigned.
            if (data.h24 > 0) {
                binding.tvH24.text = "+" + DecimalUtil.format2f(data.h24)
            } else {
                binding.tvH24.text = DecimalUtil.format2f(data.h24)
            }
        } else {
            binding.tvH24.text = "--"
            binding.navPrice.text = "--"
        }
        // Both views are recoloured on every bind, so recycled rows drop stale colours.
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
