/*
 * Stand-in for the K-line chart library com.wk.chart (not served): the modules of a chart (main
 * chart, volume, sub-chart indicators) and the main-chart overlays.
 */
package com.wk.chart.enumeration;

/**
 * The renderers read ordinals: render.BaseChartRenderer gives ordinal 1 (CANDLE) and 7 (TIME), the
 * main charts, the share the indicators leave, and keeps indicatorRatio for ordinals 2 to 6
 * (VOLUME and the sub-chart indicators). Keep that order when adding constants.
 * <p>
 * A ChartLayout shows one main chart (CANDLE or TIME), one main overlay (MA, BOLL, EMA or none:
 * HIDE_MAIN_CHART), VOLUME, and one sub-chart (MACD, KDJ, RSI, WR or none: HIDE_SUB_CHART).
 */
public enum ModuleType {
    HIDE_MAIN_CHART(Group.MAIN_OVERLAY),
    CANDLE(Group.MAIN),
    VOLUME(Group.VOLUME),
    MACD(Group.SUB),
    KDJ(Group.SUB),
    RSI(Group.SUB),
    WR(Group.SUB),
    TIME(Group.MAIN),
    HIDE_SUB_CHART(Group.SUB),
    MA(Group.MAIN_OVERLAY),
    BOLL(Group.MAIN_OVERLAY),
    EMA(Group.MAIN_OVERLAY);

    /** Types of one group replace each other; VOLUME stands alone. */
    public enum Group { MAIN, MAIN_OVERLAY, VOLUME, SUB }

    public final Group group;

    ModuleType(Group group) {
        this.group = group;
    }

    /** HIDE_MAIN_CHART and HIDE_SUB_CHART hide their group instead of showing a module. */
    public boolean isHide() {
        return this == HIDE_MAIN_CHART || this == HIDE_SUB_CHART;
    }
}
