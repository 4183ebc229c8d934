/*
 * Pairs a ChartSeries with a list of its entries, both fixed at construction.
 */
package chart.data2;

import series.ChartSeries;

import java.util.List;

public final class IndexedEntries {
    public final ChartSeries series;
    public final List entries;

    public IndexedEntries(ChartSeries chartSeries, List list) {
        this.series = chartSeries;
        this.entries = list;
    }
}
