/*
 * Orders collateral entries by getBalanceD, passing the second entry before the first so that the
 * order NumberCompare.compareValues gives is reversed.
 */
package io.garvotix.exchange.balance.ui.balance;

import compare.NumberCompare;

import io.garvotix.exchange.balance.entity.Collateral2;

import java.util.Comparator;

public final class CollateralBalanceComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return NumberCompare.compareValues(((Collateral2) second).getBalanceD(), ((Collateral2) first).getBalanceD());
    }
}
