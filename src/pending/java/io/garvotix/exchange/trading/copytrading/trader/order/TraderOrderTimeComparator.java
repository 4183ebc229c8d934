package io.garvotix.exchange.trading.copytrading.trader.order;

import io.garvotix.exchange.trading.copytrading.entity.TraderOrderEntity;

import java.util.Comparator;

import order.OrderUtils;

public final class TraderOrderTimeComparator implements Comparator<TraderOrderEntity> {
    @Override
    public int compare(TraderOrderEntity o1, TraderOrderEntity o2) {
        // Passing o2 before o1 reverses the order OrderUtils.compare gives for the open times.
        return OrderUtils.compare(o2.getOpenTime(), o1.getOpenTime());
    }
}
