package io.garvotix.exchange.market.ui.base;

import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.trading.copytrading.adapter.BaseBindingAdapter;

/**
 * The market row a favourite popup acts on: the list, the row's entity, its adapter and its
 * position, so the popup can change the favourite and redraw that row.
 */
public final class MarketItemContext {

    public final BaseMarketUIListFragment fragment;
    public final MarketDataUIEntity entity;
    public final BaseBindingAdapter adapter;
    public final int position;

    public MarketItemContext(BaseMarketUIListFragment fragment, MarketDataUIEntity entity, BaseBindingAdapter adapter, int position) {
        this.fragment = fragment;
        this.entity = entity;
        this.adapter = adapter;
        this.position = position;
    }
}
