/*
 * Lookup from a MarginType ordinal to a switch case: ISOLATED gives 1, CROSSED gives 2 and any
 * other constant gives 0.
 */
package io.garvotix.exchange.trading.ui.futures.dialog;

import io.garvotix.exchange.trading.ui.futures.util.MarginType;

public abstract class MarginTypeSwitchMap {

    public static final int[] MARGIN_TYPE_CASES;

    static {
        int[] map = new int[MarginType.values().length];
        map[MarginType.ISOLATED.ordinal()] = 1;
        map[MarginType.CROSSED.ordinal()] = 2;
        MARGIN_TYPE_CASES = map;
    }
}
