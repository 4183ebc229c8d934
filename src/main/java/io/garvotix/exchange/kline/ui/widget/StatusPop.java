package io.garvotix.exchange.kline.ui.widget;

/**
 * Which list the K-line status popup shows: the time intervals, the main-chart indicators (MA,
 * BOLL ...) or the sub-chart indicators (MACD, KDJ ...).
 */
public enum StatusPop {
    Time,
    MA,
    MACD,
}
