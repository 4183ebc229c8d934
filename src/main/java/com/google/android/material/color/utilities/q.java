package com.google.android.material.color.utilities;

import java.util.Comparator;

/**
 * The app's comparators, one per kind: 25 orders depth-book asks by price upwards, 26 orders bids by
 * price downwards (app/depth/book).
 */
public final class q implements Comparator<Object> {

    private final int kind;

    public q(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        switch (kind) {
            case 25:
                return Double.compare((Double) lhs, (Double) rhs);
            case 26:
                return Double.compare((Double) rhs, (Double) lhs);
            default:
                throw new IllegalStateException("no comparator of kind " + kind);
        }
    }
}
