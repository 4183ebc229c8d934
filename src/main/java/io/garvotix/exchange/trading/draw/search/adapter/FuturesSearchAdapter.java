/*
 * Binds futures market rows for the search list into the same layout the cash adapter uses, but
 * names each row by symbol through the futures product cache. The rules match the cash adapter.
 * The favourite icon shows only when the user is logged in and the row is flagged, price and
 * change show only once trading has started, and colour comes from the sign of the change.
 */
package io.garvotix.exchange.trading.draw.search.adapter;

import app.futures.info.CacheRegistry;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.account2.AccountStore;

import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.utils.DecimalUtil;
import io.fubit.exchange.R;

public class FuturesSearchAdapter extends BaseQuickAdapter<MarketDataUIEntity, BaseViewHolder> {

    public FuturesSearchAdapter() {
        super(R.layout.item_trading_nav_item);
        addChildClickViewIds(R.id.item_cell);
    }

    @Override
    public final void convert(BaseViewHolder holder, MarketDataUIEntity data) {
        // The name comes from getS(), not from base and quote, so this row has no quote label and
        // no ETF styling.
        holder.setText(R.id.nav_tv, CacheRegistry.getFuturesProductCache().getDisplayName(data.getS()));

        holder.setVisible(R.id.iv_is_fav, AccountStore.instance.isLoggedIn() && data.isAddFavorite);
        if (data.tradingStartTime - System.currentTimeMillis() <= 0) {
            // The price is written only in the started branch, so a row that is not yet trading
            // shows -- for it.
            holder.setText(R.id.nav_price, data.getC());
            if (data.getH24() > 0) {
                holder.setText(R.id.tv_h24, "+" + DecimalUtil.format2f(data.getH24()));
            } else {
                holder.setText(R.id.tv_h24, DecimalUtil.format2f(data.getH24()));
            }
        } else {
            holder.setText(R.id.tv_h24, "--");
            holder.setText(R.id.nav_price, "--");
        }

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
