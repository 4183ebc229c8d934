/*
 * Stand-in for the K-line chart library com.wk.chart (not served): the main chart module.
 */
package com.wk.chart.module;

import com.wk.chart.enumeration.ModuleType;

import chart.core.PlainChartElement;
import chart.data2.CandleEntry;
import chart.data2.ScaledValue;

/**
 * The main chart (CANDLE or TIME). Its value range covers the visible candles' lows and highs (the
 * time line: their closes) and the values of the main overlay it shows (indicatorType: 4 MA,
 * 3 BOLL, 6 EMA).
 */
public final class MainModule extends PlainChartElement {

    public MainModule(ModuleType type) {
        super(type);
    }

    @Override
    public void layout(CandleEntry entry) {
        if (moduleType == ModuleType.TIME) {
            updateMax(entry.close);
            updateMin(entry.close);
            return;
        }
        updateMax(entry.high);
        updateMin(entry.low);
        ScaledValue[] values = entry.getValues(indicatorType);
        if (values != null) {
            for (ScaledValue value : values) {
                if (value != null) {
                    updateMax(value);
                    updateMin(value);
                }
            }
        }
    }
}
