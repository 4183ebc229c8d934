/*
 * Solid or dotted highlight line styles, each carrying an int code.
 */
package com.wk.chart.enumeration;

public enum HighLightStyle {

    SOLID(0),DOTTED(1);

    HighLightStyle(int nativeInt) {
        this.nativeInt = nativeInt;
    }

    final int nativeInt;
}
