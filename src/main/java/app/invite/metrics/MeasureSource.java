/*
 * Declares an item count plus a height and a width measured per candle entry.
 */
package app.invite.metrics;

import chart.data2.CandleEntry;

public interface MeasureSource {

    int getCount();

    float measureHeight(CandleEntry entry);

    float measureWidth(CandleEntry entry);
}
