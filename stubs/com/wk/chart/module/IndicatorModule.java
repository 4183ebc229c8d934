/*
 * Stand-in for the K-line chart library com.wk.chart (not served): a sub-chart module.
 */
package com.wk.chart.module;

import com.wk.chart.enumeration.ModuleType;

import chart.core.BoundedChartElement;
import chart.data2.CandleEntry;
import chart.data2.ScaledValue;

/**
 * A sub-chart (MACD, KDJ, RSI, WR): its value range covers the visible candles' values of its
 * indicator series (indicatorType, the key TechnicalIndicators puts them under).
 */
public final class IndicatorModule extends BoundedChartElement {

    public IndicatorModule(ModuleType type, int indicatorType) {
        super(type);
        this.indicatorType = indicatorType;
    }

    @Override
    public void layout(CandleEntry entry) {
        ScaledValue[] values = entry.getValues(indicatorType);
        if (values == null) {
            return;
        }
        for (ScaledValue value : values) {
            if (value != null) {
                updateMax(value);
                updateMin(value);
            }
        }
    }
}
