/*
 * Builds three int tables indexed by the ordinal of a StatusPop, KTime or MainDrawType constant,
 * so a switch can branch on the stored case number instead of the enum. Each table is sized from
 * values().length, which keeps every ordinal in range, and is filled once in the static
 * initializer. Constants not listed keep the array default of 0, which is none of the assigned
 * numbers.
 */
package app.kline.listeners;

import io.garvotix.exchange.kline.ui.widget.StatusPop;
import io.garvotix.exchange.kline.util.KTime;
import io.garvotix.exchange.kline.util.MainDrawType;

// Ordinal lookup tables for switches over these enums.
public abstract class SwitchMaps {
    /**
     * Time, MA and MACD map to 1, 2 and 3, and any other StatusPop constant reads 0.
     */
    public static final int[] STATUS_POP_CASES = new int[StatusPop.values().length];
    public static final int[] K_TIME_CASES;
    public static final int[] MAIN_DRAW_TYPE_CASES;

    static {
        try {
            // If the constant cannot be resolved at run time, the NoSuchFieldError is caught and
            // the slot stays 0, so the remaining entries are still filled.
            STATUS_POP_CASES[StatusPop.Time.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            STATUS_POP_CASES[StatusPop.MA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            STATUS_POP_CASES[StatusPop.MACD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // Case numbers follow the order of assignment here, not enum order, so TIME_LINE is 1,
        // MINUTE_15 is 2 and MINUTE_1 is only 6.
        K_TIME_CASES = new int[KTime.values().length];
        try {
            K_TIME_CASES[KTime.TIME_LINE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            K_TIME_CASES[KTime.MINUTE_15.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            K_TIME_CASES[KTime.HOUR_1.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            K_TIME_CASES[KTime.HOUR_4.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            K_TIME_CASES[KTime.DAY_1.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            K_TIME_CASES[KTime.MINUTE_1.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            K_TIME_CASES[KTime.MINUTE_5.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            K_TIME_CASES[KTime.MINUTE_30.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            K_TIME_CASES[KTime.HOUR_2.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            K_TIME_CASES[KTime.HOUR_6.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            K_TIME_CASES[KTime.HOUR_12.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            K_TIME_CASES[KTime.WEEK_1.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            K_TIME_CASES[KTime.MONTH_1.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        // Nine entries run from NO_MAIN_DRAW at 1 to WR at 9: MA, BOLL and EMA take 3 to 5, and
        // MACD, KDJ, RSI and WR take 6 to 9.
        MAIN_DRAW_TYPE_CASES = new int[MainDrawType.values().length];
        try {
            MAIN_DRAW_TYPE_CASES[MainDrawType.NO_MAIN_DRAW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            MAIN_DRAW_TYPE_CASES[MainDrawType.NO_SUB_DRAW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            MAIN_DRAW_TYPE_CASES[MainDrawType.MA.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            MAIN_DRAW_TYPE_CASES[MainDrawType.BOLL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            MAIN_DRAW_TYPE_CASES[MainDrawType.EMA.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            MAIN_DRAW_TYPE_CASES[MainDrawType.MACD.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            MAIN_DRAW_TYPE_CASES[MainDrawType.KDJ.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            MAIN_DRAW_TYPE_CASES[MainDrawType.RSI.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            MAIN_DRAW_TYPE_CASES[MainDrawType.WR.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
    }
}
