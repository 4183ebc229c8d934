/*
 * Orders margin requirements by leverage, ascending; Kotlin's compareValues places a null leverage
 * before any non-null one.
 */
package io.garvotix.exchange.trading.ui.futures.dialog;

import io.garvotix.exchange.trading.ui.entity.ProductFutures;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class MarginRequirementComparator implements Comparator<ProductFutures.MarginRequirement> {

    @Override
    public int compare(ProductFutures.MarginRequirement o1, ProductFutures.MarginRequirement o2) {
        return ComparisonsKt.compareValues(o1.leverage(), o2.leverage());
    }
}
