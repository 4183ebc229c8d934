package com.wk.chart.enumeration;

/**
 * Alignment of the axis marker label.
 * <p>
 * LEFT_INSIDE <br>
 * Label placed inside, on the left side.<br>
 * RIGHT_INSIDE <br>
 * Label placed inside, on the right side.<br>
 * AUTO<br>
 * Side chosen automatically.
 */
public enum AxisMarkerAlign {

    /**
     * nativeInt equals each constant's ordinal; keep both aligned when adding or reordering.
     */
    LEFT_INSIDE(0), RIGHT_INSIDE(1), AUTO(2);

    AxisMarkerAlign(int nativeInt) {
        this.nativeInt = nativeInt;
    }

    final int nativeInt;
}
