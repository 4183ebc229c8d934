package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.PieChart;

import java.text.DecimalFormat;

/**
 * Stand-in for MPAndroidChart's PercentFormatter (com.github.PhilJay:MPAndroidChart, JitPack only): a
 * slice value with one decimal and a percent sign. Given the chart, the sign is added only while the chart
 * shows values as percentages of the total.
 */
public class PercentFormatter {
    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");
    private final PieChart chart;

    public PercentFormatter() {
        this(null);
    }

    public PercentFormatter(PieChart chart) {
        this.chart = chart;
    }

    public String getFormattedValue(float value) {
        if (chart != null && !chart.isUsePercentValuesEnabled()) {
            return format.format(value);
        }
        return format.format(value) + " %";
    }
}
