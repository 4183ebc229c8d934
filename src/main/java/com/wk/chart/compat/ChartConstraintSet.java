/*
 * Builds a ConstraintSet, either empty or copied from the constraints a ChartLayout currently has.
 */
package com.wk.chart.compat;

import androidx.constraintlayout.widget.ConstraintSet;

import com.wk.chart.ChartLayout;

public class ChartConstraintSet extends ConstraintSet {

    public ChartConstraintSet(){}

    public ChartConstraintSet(ChartLayout layout) {

        this.clone(layout);
    }





}
