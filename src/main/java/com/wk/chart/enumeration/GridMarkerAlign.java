/*
 * Placements for a grid marker label, each with an int code equal to its declaration index.
 */
package com.wk.chart.enumeration;

public enum GridMarkerAlign {

    TOP(0), BOTTOM(1), TOP_INSIDE(2), BOTTOM_INSIDE(3),AUTO(4);

    GridMarkerAlign(int nativeInt) {
        this.nativeInt = nativeInt;
    }

    final int nativeInt;
}
