package io.garvotix.exchange.trading.copytrading.trader.detail;

import io.garvotix.exchange.trading.copytrading.entity.TraderPreferenceEntity;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

@SuppressWarnings("all")
public final class TraderPreferenceComparator implements Comparator<TraderPreferenceEntity> {
    @Override
    public int compare(TraderPreferenceEntity o1, TraderPreferenceEntity o2) {
        // Passing o2 before o1 reverses the order ComparisonsKt.compareValues gives for the percents.
        return ComparisonsKt.compareValues(o2.getPercent(), o1.getPercent());
    }
}
