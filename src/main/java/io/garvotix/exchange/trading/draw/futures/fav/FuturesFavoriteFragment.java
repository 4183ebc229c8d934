/*
 * Reuses the favorites drawer behaviour of CashFavoriteDrawFragment for futures, changing only the
 * row adapter and the market type. Because favRefresh queries with getMarketType().isFutures(),
 * the type also decides which favorites are fetched.
 */
package io.garvotix.exchange.trading.draw.futures.fav;

import io.garvotix.exchange.market.helper.MarketType;
import io.garvotix.exchange.trading.copytrading.adapter.BaseBindingAdapter;
import io.garvotix.exchange.trading.draw.cash.fav.CashFavoriteDrawFragment;
import io.garvotix.exchange.trading.draw.futures.adapter.FuturesChildAdapter;

public class
FuturesFavoriteFragment
        extends CashFavoriteDrawFragment {


    @Override
    public final BaseBindingAdapter createAdapter() {
        return new FuturesChildAdapter(false);
    }

    @Override
    public final MarketType getMarketType() {
        return MarketType.FAVORITE_FUTURES;
    }

}
