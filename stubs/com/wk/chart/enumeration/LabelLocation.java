/*
 * Stand-in for the K-line chart library com.wk.chart (not served): an enum its renderers read.
 */
package com.wk.chart.enumeration;

/**
 * Where the indicator labels sit relative to a module's bounds. The order is the one LabelRenderer
 * switches on by ordinal: INSIDE means below the top edge / above the bottom edge.
 */
public enum LabelLocation {
    LEFT_TOP_INSIDE,
    RIGHT_TOP_INSIDE,
    LEFT_TOP,
    RIGHT_TOP,
    LEFT_BOTTOM_INSIDE,
    RIGHT_BOTTOM_INSIDE,
    LEFT_BOTTOM,
    RIGHT_BOTTOM
}
