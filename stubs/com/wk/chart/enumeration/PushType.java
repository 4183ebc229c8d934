/*
 * Stand-in for the K-line chart library com.wk.chart (not served): how a pushed candle joins the
 * chart's data.
 */
package com.wk.chart.enumeration;

/**
 * INVALID: older than the last candle, dropped. UPDATE: inside the last candle's period, replaces
 * it. ADD: exactly one period later, appended. INTERMITTENT: more than one period later (a gap),
 * dropped until the history is reloaded.
 */
public enum PushType {
    INVALID, UPDATE, ADD, INTERMITTENT
}
