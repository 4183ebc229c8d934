package io.garvotix.exchange.trading.copytrading.trader.order;

import io.garvotix.exchange.trading.copytrading.entity.TraderOrderEntity;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class TraderOrderTimeComparator implements Comparator<TraderOrderEntity> {
    @Override
    public int compare(TraderOrderEntity o1, TraderOrderEntity o2) {
        // Passing o2 before o1 reverses the order ComparisonsKt.compareValues gives for the open times.
        return ComparisonsKt.compareValues(o2.getOpenTime(), o1.getOpenTime());
    }
}
