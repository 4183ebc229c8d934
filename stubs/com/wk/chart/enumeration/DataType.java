/*
 * Stand-in for the K-line chart library com.wk.chart (not served): the kind of data a ChartLayout
 * shows.
 */
package com.wk.chart.enumeration;

/**
 * REAL_TIME: history plus live pushes; the chart opens at the newest candle and follows pushes
 * while it is scrolled to the end.
 */
public enum DataType {
    REAL_TIME
}
