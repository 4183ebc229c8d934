/*
 * Orders contracts by getCreateAt, passing the second contract before the first so that the order
 * NumberCompare.compareValues gives is reversed.
 */
package io.garvotix.exchange.balance.ui.balance;

import compare.NumberCompare;

import io.garvotix.exchange.trading.ui.entity.Contracts;

import java.util.Comparator;

public final class ContractCreateTimeComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return NumberCompare.compareValues(((Contracts) second).getCreateAt(), ((Contracts) first).getCreateAt());
    }
}
