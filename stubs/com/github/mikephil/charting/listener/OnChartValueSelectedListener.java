package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.PieEntry;

/**
 * Stand-in for MPAndroidChart's OnChartValueSelectedListener (com.github.PhilJay:MPAndroidChart, JitPack
 * only): told when a tap on the pie selects a slice (its entry and index) or clears the selection.
 */
public interface OnChartValueSelectedListener {
    void onValueSelected(PieEntry entry, int index);

    void onNothingSelected();
}
