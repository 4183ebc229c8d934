/*
 * Builds, once at class load, a table indexed by FuturesMode ordinal: ONE_WAY maps to 1, MULTI to
 * 2, and any other constant stays 0.
 */
package io.garvotix.exchange.trading.ui.futures.dialog;

import io.garvotix.exchange.trading.ui.futures.util.FuturesMode;

/**
 * Maps FuturesMode constants to switch case indexes.
 */
public abstract class FuturesModeSwitchMap {
    public static final int[] FUTURES_MODE_CASES;

    static {
        int[] mapping = new int[FuturesMode.values().length];
        mapping[FuturesMode.ONE_WAY.ordinal()] = 1;
        mapping[FuturesMode.MULTI.ordinal()] = 2;
        FUTURES_MODE_CASES = mapping;
    }
}
