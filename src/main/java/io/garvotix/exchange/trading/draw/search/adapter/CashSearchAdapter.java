/*
 * Binds one MarketDataUIEntity per row into item_trading_nav_item for the cash search list,
 * showing symbol, quote, last price and 24-hour change. Each bind reads login state from
 * AccountStore and product metadata from CacheRegistry, so a row reflects those stores only at the
 * moment the library calls convert to bind it.
 */
package io.garvotix.exchange.trading.draw.search.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.account2.AccountStore;

import io.garvotix.exchange.main.entitiy.Product;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.utils.Constants;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.SpannableStringUtil;
import io.fubit.exchange.R;

import app.futures.info.CacheRegistry;

public class CashSearchAdapter extends BaseQuickAdapter<MarketDataUIEntity, BaseViewHolder> {

    public CashSearchAdapter() {
        super(R.layout.item_trading_nav_item);
        // Registers item_cell so taps on it arrive through the adapter's child-click listener,
        // which the owner of the adapter must set.
        addChildClickViewIds(R.id.item_cell);
    }

    @Override
    public final void convert(BaseViewHolder holder, MarketDataUIEntity data) {

        holder.setVisible(R.id.iv_is_fav, AccountStore.instance.isLoggedIn() && data.isAddFavorite);

        holder.setText(R.id.nav_tv_quote, "/" + data.getQuote())
                .setText(R.id.nav_price, data.getC());

        // The cache key is base and quote joined by a slash, so base BTC and quote USDT give
        // BTC/USDT. A product missing from the cache falls back to the plain filtered base name,
        // the same as a non-ETF product.
        String productId = data.getBa() + "/" + data.getQuote();
        Product product = CacheRegistry.getInstance().getProductCache().getProduct(productId);
        if (null != product) {
            if (product.isEtf()) {
                holder.setText(R.id.nav_tv, SpannableStringUtil.etfSymbolColor(productId));
            } else {
                holder.setText(R.id.nav_tv, Constants.showFilter(data.getBa()));
            }
        } else {
            holder.setText(R.id.nav_tv, Constants.showFilter(data.getBa()));

        }

        // A start time at or before now counts as trading. Otherwise both change and price show
        // --, which overwrites the price set above.
        if (data.tradingStartTime - System.currentTimeMillis() <= 0) {
            if (data.getH24() > 0) {
                holder.setText(R.id.tv_h24, "+" + DecimalUtil.format2f(data.getH24()));
            } else {
                holder.setText(R.id.tv_h24, DecimalUtil.format2f(data.getH24()));
            }
        } else {
            holder.setText(R.id.tv_h24, "--");
            holder.setText(R.id.nav_price, "--");
        }

        // The colour follows the sign of the change even when -- is shown: negative is red,
        // positive is green, and zero uses the theme title colour.
        if (data.getH24() < 0) {

            holder.setTextColor(R.id.nav_price, getContext().getResources().getColor(R.color.f_red));
            holder.setTextColor(R.id.tv_h24, getContext().getResources().getColor(R.color.f_red));
        } else if (data.getH24() > 0) {
            holder.setTextColor(R.id.nav_price, getContext().getResources().getColor(R.color.f_green));
            holder.setTextColor(R.id.tv_h24, getContext().getResources().getColor(R.color.f_green));
        } else {
            holder.setTextColor(R.id.nav_price, getContext().getResources().getColor(R.color.theme_title));
            holder.setTextColor(R.id.tv_h24, getContext().getResources().getColor(R.color.theme_title));
        }

    }
}
