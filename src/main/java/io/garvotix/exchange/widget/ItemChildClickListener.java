package io.garvotix.exchange.widget;

import io.garvotix.exchange.market.entity.MarketDataUIEntity;

/**
 * A market list page that opens a row's market when one of the row's children is tapped
 * (ItemChildListener forwards the tapped row's entity).
 */
public interface ItemChildClickListener {

    void OnItemChildClickListener(MarketDataUIEntity entity);
}
