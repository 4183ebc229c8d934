package com.wk.chart.enumeration;

/**
 * Placement of the axis labels.
 * <p>
 * LEFT <br>
 * Data labels to be placed left side of the pane
 * RIGHT <br>
 * Data labels to be placed right side of the pane
 * ALL <br>
 * Data labels to be placed both sides of the pane
 */
public enum AxisLabelLocation {

    /**
     * nativeInt equals each constant's ordinal; keep both aligned when adding or reordering.
     */
    LEFT(0), RIGHT(1), ALL(2);

    AxisLabelLocation(int nativeInt) {
        this.nativeInt = nativeInt;
    }

    final int nativeInt;
}
