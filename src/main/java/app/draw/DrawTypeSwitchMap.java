/*
 * Maps each DrawType ordinal to a case number from 1 to 5, so code can switch on a DrawType by
 * index. A constant that is not listed keeps the default 0.
 */
package app.draw;

import io.garvotix.exchange.trading.draw.util.DrawType;

public abstract class DrawTypeSwitchMap {
    public static final int[] DRAW_TYPE_CASES;

    static {
        int[] switchMap = new int[DrawType.values().length];
        switchMap[DrawType.Trading_Cash.ordinal()] = 1;
        switchMap[DrawType.Trading_Margin.ordinal()] = 2;
        switchMap[DrawType.KLine.ordinal()] = 3;
        switchMap[DrawType.Futures.ordinal()] = 4;
        switchMap[DrawType.KLine_Futures.ordinal()] = 5;
        DRAW_TYPE_CASES = switchMap;
    }
}
