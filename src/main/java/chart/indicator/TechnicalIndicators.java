/*
 * Keeps a chart's candle list and works out MA, volume MA, BOLL, RSI, KDJ, WR, EMA and MACD values
 * for each candle. The constructor registers indicator definitions under integer ids.
 * computeIndicators reads the periods back by those ids and stores each result on its candle with
 * putValues under the same id. appendCandle either replaces the last candle or appends a new one,
 * based on the time gap measured in displayType units. setDisplayType clears the list and reloads
 * it, and updateExtremes scans a visible range for the lowest low and highest high while laying
 * out the enabled layers.
 */
package chart.indicator;

import com.wk.chart.adapter.AbsAdapter;
import com.wk.chart.enumeration.DisplayType;
import com.wk.chart.enumeration.PushType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import chart.core.ChartElement;
import chart.data2.BaseEntry;
import chart.data2.CandleEntry;
import chart.data2.ChartModel;
import chart.data2.ScaledValue;
import chart.data2.SpanText;

import series.ChartSeries;
import series.IndicatorDefinitionBuilder;

/**
 * K 线数据适配器：计算 MA、VOL、MACD、BOLL、RSI、KDJ、WR、EMA 指标，并维护可见区间的最高、最低值。
 */
public final class TechnicalIndicators extends AbsAdapter {
    /**
     * Running indicator values. computeIndicators and setDisplayType reset them; computeIndicators
     * also assigns its arrays here at the second-to-last index.
     */
    public final IndicatorState state = new IndicatorState();

    public TechnicalIndicators() {
        super(createBuilder());
    }

    /**
     * Each define call pairs an id with a title template, per-line labels, periods and colours.
     * computeIndicators reads ids 4 (MA), 5 (VOL), 3 (BOLL), 2 (RSI), 1 (KDJ), 8 (WR), 6 (EMA) and
     * 0 (MACD), taking their periods from the spans.
     */
    private static IndicatorDefinitionBuilder createBuilder() {
        IndicatorDefinitionBuilder builder = new IndicatorDefinitionBuilder();
        builder.define(4, null, new String[]{"MA#:", "MA#:", "MA#:"}, new int[]{5, 10, 30},
                IndicatorDefinitionBuilder.defaultColors(4));
        builder.define(5, "Vol(#,#):", new String[]{"MA#:", "MA#:"}, new int[]{5, 10},
                IndicatorDefinitionBuilder.defaultColors(5));
        builder.define(0, "MACD(#,#,#)", new String[]{"DIF:", "DEA:", "MACD:"}, new int[]{12, 26, 9},
                IndicatorDefinitionBuilder.defaultColors(0));
        builder.define(1, "KDJ(#,#,#)", new String[]{"K:", "D:", "J:"}, new int[]{9, 3, 3},
                IndicatorDefinitionBuilder.defaultColors(1));
        builder.define(2, "RSI(#,#,#)", new String[]{"RSI#:", "RSI#:", "RSI#:"}, new int[]{6, 12, 24},
                IndicatorDefinitionBuilder.defaultColors(2));
        builder.define(3, "BOLL(#)", new String[]{"UP:", "MB:", "DN:"}, new int[]{20, 20, 20},
                IndicatorDefinitionBuilder.defaultColors(3));
        builder.define(8, "WR(#)", new String[]{""}, new int[]{14}, IndicatorDefinitionBuilder.defaultColors(8));
        builder.define(6, "EMA(#,#)", new String[]{"EMA12:", "EMA26:"}, new int[]{12, 26},
                IndicatorDefinitionBuilder.defaultColors(6));
        // Id 10 has no labels, periods or colours, and computeIndicators never reads ids 10 or 9.
        builder.define(10, null, new String[]{}, new int[]{},
                new int[]{});
        // Unlike the other definitions, this one takes the builder's own colors array instead of
        // defaultColors.
        builder.define(9, "NO_SUB(#,#)", new String[]{"ema12:", "ema26:"}, new int[]{12, 26}, builder.colors);
        return builder;
    }

    public DisplayType displayType = DisplayType.oneHour;

    /**
     * A null type is ignored. Otherwise the adapter is cleared, the running MA, VOL, MACD, BOLL
     * and RSI values are dropped, K and D go back to 50, and processedCount is set to 0 before the
     * entries are loaded under the new type.
     */
    public final synchronized void setDisplayType(DisplayType displayType, List<CandleEntry> entries) {
        if (displayType == null) return;
        clear();
        this.displayType = displayType;
        state.maSums = null;
        state.volSums = null;
        state.macdValues = null;
        state.bollSum = 0L;
        state.absChanges = null;
        state.gains = null;
        state.kValue = 50f;
        state.dValue = 50f;
        state.processedCount = 0;
        load(entries);
    }

    public ChartModel model;

    public final void appendCandle(CandleEntry entryNew) {
        // The first candle is added with no lock or time check.
        if (count == 0) {
            add(entryNew);
            return;
        }
        if (locked) return;
        Date timeNew = entryNew.time;
        if (timeNew == null) return;
        // Marks the last existing candle as the point to resume from.
        state.processedCount = count - 1;
        Date lastTime = ((CandleEntry) getItem(getLastIndex())).time;
        long span;
        switch (displayType) {
            case month:
                // 两个时间之间相差的整月数
                Calendar calendarNew = Calendar.getInstance();
                Calendar calendarLast = Calendar.getInstance();
                calendarNew.setTime(timeNew);
                calendarLast.setTime(lastTime);
                int yearNew = calendarNew.get(Calendar.YEAR);
                int yearLast = calendarLast.get(Calendar.YEAR);
                int monthNew = calendarNew.get(Calendar.MONTH);
                int monthLast = calendarLast.get(Calendar.MONTH);
                int dayNew = calendarNew.get(Calendar.DAY_OF_MONTH);
                int dayLast = calendarLast.get(Calendar.DAY_OF_MONTH);
                int yearDelta = yearNew - yearLast;
                // One year is taken off when the new month and day have not yet reached the old
                // month and day.
                int years = monthNew < monthLast || monthNew == monthLast && dayNew < dayLast ? yearDelta - 1 : yearDelta;
                int monthDelta = monthNew + 12 - monthLast;
                // Counts whole months. Example: last at month index 3 day 20, new at month index 5
                // day 10 in the same year gives years 0 and monthDelta 14; because 10 < 20 this
                // becomes 13 % 12 = 1, so span is 1.
                span = years * 12 + (dayNew < dayLast ? monthDelta - 1 : monthDelta) % 12;
                break;
            default:
                long unit = displayType.msec();
                // The division truncates toward zero. For example, if msec() returns 3,600,000, a
                // 90-minute gap gives a span of 1.
                span = lastTime == null ? 0L : (int) ((timeNew.getTime() - lastTime.getTime()) / unit);
                break;
        }
        // A negative span is INVALID, a span below displayType.value() updates the last candle, an
        // equal span adds a candle, and a larger one is INTERMITTENT. The switch below handles
        // only UPDATE and ADD, so the other two leave the list unchanged.
        PushType pushType = span < 0 ? PushType.INVALID :
                span < displayType.value() ?
                        PushType.UPDATE : span == displayType.value() ? PushType.ADD : PushType.INTERMITTENT;
        switch (pushType) {
            case UPDATE:
                int idx = count - 1;
                CandleEntry old = (CandleEntry) getItem(idx);
                if (old == null) break;
                // The replacement candle takes over the flag, label and display text of the one it
                // replaces.
                entryNew.flag = old.flag;
                entryNew.label = old.label;
                entryNew.displayText = old.displayText;
                // The index and lock are checked again right before replacing.
                if (idx >= 0 && idx < count && !locked) {
                    BaseEntry baseOld = getItem(idx);
                    update(idx, entryNew);
                }
                break;
            case ADD:
                add(entryNew);
                break;
        }
    }

    /**
     * Resets the running state first, so every call recomputes all indicators from index 0 over
     * the whole list. Each indicator makes its own pass and writes an array under its id, with
     * null slots wherever the history is still too short.
     */
    @Override
    public final void computeIndicators(ChartSeries figures, List<CandleEntry> values) {
        IndicatorDefinitionBuilder builder = (IndicatorDefinitionBuilder) figures;
        state.maSums = null;
        state.volSums = null;
        state.macdValues = null;
        state.bollSum = 0L;
        state.absChanges = null;
        state.gains = null;
        state.kValue = 50f;
        state.dValue = 50f;
        state.processedCount = 0;
        // MA、VOL
        SpanText figureMA = builder.get(4);
        SpanText figureV = builder.get(5);
        int nMa = figureMA == null ? 0 : figureMA.spans.length;
        int nVol = figureV == null ? 0 : figureV.spans.length;
        long[] maSum = state.maSums == null ? new long[nMa] : state.maSums.clone();
        long[] volSum = state.volSums == null ? new long[nVol] : state.volSums.clone();
        // Rolling sums of raw closes and volumes per period. Once i reaches the period, the entry
        // that falls out is subtracted. Example: with period 5, the first MA appears at index 5
        // and averages indices 1 to 5.
        for (int i = state.processedCount, n = values.size(); i < n; i++) {
            CandleEntry entry = values.get(i);
            ScaledValue[] maVal = new ScaledValue[nMa];
            for (int j = 0; j < nMa; j++) {
                int scale = (Integer) figureMA.spans[j].value;
                maSum[j] += entry.close.rawValue;
                if (i >= scale) {
                    CandleEntry old = values.get(i - scale);
                    maSum[j] -= old.close.rawValue;
                    // Long division truncates, so raw closes 100, 101, 101, 102, 103 give 507 / 5
                    // = 101.
                    maVal[j] = entry.toFloatValue(maSum[j] / scale);
                }
            }
            entry.putValues(4, maVal);
            ScaledValue[] volVal = new ScaledValue[nVol];
            for (int j = 0; j < nVol; j++) {
                int vScale = (Integer) figureV.spans[j].value;
                volSum[j] += entry.volume.rawValue;
                if (i >= vScale) {
                    CandleEntry old = values.get(i - vScale);
                    volSum[j] -= old.volume.rawValue;
                    volVal[j] = BaseEntry.createFloatValue(volSum[j] / vScale, entry.scale.getBaseScale());
                }
            }
            entry.putValues(5, volVal);
            // The running arrays are handed to state at the second-to-last entry.
            if (i == values.size() - 2) {
                state.maSums = maSum;
                state.volSums = volSum;
            }
        }
        // 布林线 BOLL
        SpanText figureBoll = builder.get(3);
        if (figureBoll != null && figureBoll.spans.length != 0) {
            long sum = state.bollSum;
            // Only the first span's period is used for all three lines.
            int period = (Integer) figureBoll.spans[0].value;
            for (int k = state.processedCount, l = values.size(); k < l; k++) {
                CandleEntry entry = values.get(k);
                sum += entry.close.rawValue;
                // This local shadows the adapter's count field and holds the number of BOLL lines.
                int count = figureBoll.spans.length;
                ScaledValue[] boll = new ScaledValue[count];
                // Entries before the period get no BOLL array, but their closes still go into the
                // running sum.
                if (k < period) continue;
                sum -= values.get(k - period).close.rawValue;
                long mid = sum / period;
                boll[1] = entry.toFloatValue(mid);

                long std = 0;
                if (count > 1) {
                    long totalOffset = 0;
                    for (int m = k - period + 1; m <= k; m++) {
                        float offset = (values.get(m).close.rawValue - mid);
                        totalOffset += offset * offset;
                    }
                    // Uses the sample variance divided by period - 1, truncated to long. With
                    // period 20 and squared offsets totalling 1900, std = sqrt(100) = 10, so the
                    // bands are mid ± 20.
                    std = (long) Math.sqrt(totalOffset / (period - 1));
                    boll[0] = entry.toFloatValue(mid + std * 2);
                }
                if (count > 2) boll[2] = entry.toFloatValue(mid - std * 2);
                entry.putValues(3, boll);
                if (k == l - 2) state.bollSum = sum;
            }
        }
        // 相对强弱指标 RSI
        SpanText figureRSI = builder.get(2);
        int nCount = figureRSI == null ? 0 : figureRSI.spans.length;
        float[] ad = state.absChanges == null ? new float[nCount] : state.absChanges.clone();
        float[] au = state.gains == null ? new float[nCount] : state.gains.clone();
        for (int i = state.processedCount, n = values.size(); i < n; i++) {
            CandleEntry entry = values.get(i);
            ScaledValue[] rsi = new ScaledValue[nCount];
            float a = 0, d = 0;
            // The first entry has no previous close, so it adds zero gain and zero change.
            if (i > 0) {
                a = Math.max(0, entry.close.rawValue - values.get(i - 1).close.rawValue);
                d = Math.abs(entry.close.rawValue - values.get(i - 1).close.rawValue);
            }
            for (int j = 0; j < nCount; ++j) {
                int scale = (Integer) figureRSI.spans[j].value;
                // Smoothing keeps (scale - 1) / scale of the old value. With scale 6, au = (au × 5
                // + a) / 6, and ad is averaged from absolute changes the same way.
                au[j] = (au[j] * (scale - 1) + a) / scale;
                ad[j] = (ad[j] * (scale - 1) + d) / scale;
                if (i >= scale) {
                    if (ad[j] != 0) {
                        // The ratio of gains to all changes is scaled by 10^(quoteScale + 2). A
                        // ratio of 0.75 with quoteScale 2 becomes 7500. When ad is 0, the slot
                        // stays null.
                        float percentValue = (float) (Math.pow(10, scaleEntry.getQuoteScale() + 2) * au[j] / ad[j]);
                        rsi[j] = entry.toFloatValue(percentValue);
                    }
                }
            }
            entry.putValues(2, rsi);
            if (i == n - 2) {
                state.absChanges = ad;
                state.gains = au;
            }
        }
        // 随机指标 KDJ
        SpanText figureKJD = builder.get(1);

        if (figureKJD != null && figureKJD.spans.length >= 3) {
            float k = state.kValue, d = state.dValue;
            // The lookback window holds spans[0] entries, so 9 covers indices i-8 to i.
            int lookback = Math.max(0, (Integer) figureKJD.spans[0].value - 1);
            int mm1 = (Integer) figureKJD.spans[1].value;
            int mm2 = (Integer) figureKJD.spans[2].value;
            for (int i = state.processedCount, n = values.size(); i < n; i++) {
                // KDJ starts at the first index that has a full window.
                if (i < lookback) continue;
                ScaledValue[] o = new ScaledValue[figureKJD.spans.length];
                CandleEntry kv = values.get(i);
                float max = Float.MIN_VALUE, min = Float.MAX_VALUE;
                for (int ii = i - lookback; ii <= i; ++ii) {
                    max = Math.max(max, values.get(ii).high.rawValue);
                    min = Math.min(min, values.get(ii).low.rawValue);
                }
                // RSV is the close's place within the window's range, scaled by 10^(quoteScale +
                // 2). A flat window gives 0.
                float rsv = max == min ? 0 : (long) Math.pow(10, scaleEntry.getQuoteScale() + 2) * (kv.close.rawValue - min) / (max - min);
                // With mm1 = 3, k keeps two thirds of the old value. From k = 50 and rsv = 800, k
                // = (100 + 800) / 3 = 300; D smooths K the same way using mm2.
                k = (k * 2.0F + rsv) / mm1;
                d = (d * 2.0F + k) / mm2;
                // J is 3K − 2D, so it moves further than K whenever K and D differ.
                float j = 3 * k - 2 * d;
                o[0] = kv.toFloatValue(k);
                o[1] = kv.toFloatValue(d);
                o[2] = kv.toFloatValue(j);
                kv.putValues(1, o);
                if (i == n - 2) {
                    state.kValue = k;
                    state.dValue = d;
                }
            }
        }
        // 威廉指标 WR
        SpanText figureWR = builder.get(8);
        int nWRCount = figureWR == null ? 0 : figureWR.spans.length;
        for (int q = state.processedCount, t = values.size(); q < t; q++) {
            CandleEntry entry = values.get(q);
            ScaledValue[] wr = new ScaledValue[nWRCount];
            for (int j = 0; j < nWRCount; ++j) {
                int ii = (Integer) figureWR.spans[j].value;
                // An entry before the period leaves its WR slot null.
                if (q < ii) continue;
                float hn = Float.MIN_VALUE, ln = Float.MAX_VALUE;
                // The window covers ii + 1 entries, from q − ii to q.
                for (int jj = q - ii; jj <= q; ++jj) {
                    hn = Math.max(hn, values.get(jj).high.rawValue);
                    ln = Math.min(ln, values.get(jj).low.rawValue);
                }
                // Measures how far the close sits below the window high. With high 110, low 100
                // and close 104, the ratio is 0.6 before scaling by 10^(quoteScale + 2). A flat
                // window gives 0.
                float wri = hn == ln ? 0 : (long) Math.pow(10, scaleEntry.getQuoteScale() + 2) * (hn - entry.close.rawValue) / (hn - ln);
                wr[j] = entry.toFloatValue(wri);
            }
            entry.putValues(8, wr);
        }

        // 指数移动平均 EMA
        SpanText figureEMA = builder.get(6);
        int nEMACount = figureEMA == null ? 0 : figureEMA.spans.length;
        float[] ema = state.emaValues == null ? new float[nEMACount] : state.emaValues.clone();
        if (figureEMA != null && figureEMA.spans.length >= 2)
            for (int i = state.processedCount, n = values.size(); i < n; i++) {
                CandleEntry entry = values.get(i);
                ScaledValue[] o = new ScaledValue[figureEMA.spans.length];
                // Both EMAs are seeded with the first close, and index 0 gets no EMA array.
                if (i == 0) ema[1] = ema[0] = entry.close.rawValue;
                else {
                    int v0 = (Integer) figureEMA.spans[0].value;
                    // The smoothing factor is 2 / (period + 1). With period 12, this is old ×
                    // 11/13 + close × 2/13.
                    ema[0] = (ema[0] * (v0 - 1) + entry.close.rawValue * 2) / (v0 + 1);
                    int v1 = (Integer) figureEMA.spans[1].value;
                    ema[1] = (ema[1] * (v1 - 1) + entry.close.rawValue * 2) / (v1 + 1);
                    o[0] = entry.toFloatValue(ema[0]);
                    o[1] = entry.toFloatValue(ema[1]);
                    entry.putValues(6, o);
                    if (i == n - 2) state.emaValues = ema;
                }
            }

        // macd
        SpanText figureMACD = builder.get(0);
        int nMACDCount = figureMACD == null ? 0 : figureMACD.spans.length;
        float[] macd = state.macdValues == null ? new float[nMACDCount] : state.macdValues.clone();

        if (figureMACD != null && figureMACD.spans.length >= 3)
            for (int i = state.processedCount, n = values.size(); i < n; i++) {
                CandleEntry entry = values.get(i);
                ScaledValue[] o = new ScaledValue[figureMACD.spans.length];
                // Only the two price EMAs are seeded here. DEA in macd[2] starts from whatever the
                // array already holds.
                if (i == 0) macd[1] = macd[0] = entry.close.rawValue;
                else {
                    int vv0 = (Integer) figureMACD.spans[0].value;
                    macd[0] = (macd[0] * (vv0 - 1) + entry.close.rawValue * 2) / (vv0 + 1);
                    int vv1 = (Integer) figureMACD.spans[1].value;
                    macd[1] = (macd[1] * (vv1 - 1) + entry.close.rawValue * 2) / (vv1 + 1);
                    int vv2 = (Integer) figureMACD.spans[2].value;
                    // DEA is an EMA of DIF (fast minus slow) over the third period.
                    macd[2] = (macd[2] * (vv2 - 1) + (macd[0] - macd[1]) * 2) / (vv2 + 1);
                    // With periods 12, 26 and 9, DIF appears from index 25, and DEA and the bar
                    // value (twice DIF minus DEA) from index 33.
                    if (i >= vv1 - 1) o[0] = entry.toFloatValue(macd[0] - macd[1]);
                    if (i >= vv2 + vv1 - 2) {
                        o[1] = entry.toFloatValue(macd[2]);
                        o[2] = entry.toFloatValue((macd[0] - macd[1] - macd[2]) * 2);
                    }
                    entry.putValues(0, o);
                    if (i == n - 2) state.macdValues = macd;
                }
            }
    }

    /**
     * Scans entries from minIndex up to but not including maxIndex, and reuses the parameter as
     * the loop counter. The fields minIndex and maxIndex record where the extremes were found;
     * strict comparisons mean the first tie wins. On an empty range, the values stay at
     * ±Float.MAX_VALUE and the index fields are not changed.
     */
    @Override
    public final void updateExtremes(int minIndex, int maxIndex, ArrayList<ChartElement> layers) {
        minValue = Float.MAX_VALUE;
        maxValue = -Float.MAX_VALUE;
        // Enabled layers are reset before they receive this pass's entries through layout.
        for (ChartElement reset : layers) if (reset.enabled) reset.reset();
        for (; minIndex < maxIndex; ++minIndex) {
            CandleEntry entry = (CandleEntry) getItem(minIndex);
            if (entry.low.scaledValue < minValue) {
                minValue = entry.low.scaledValue;
                this.minIndex = minIndex;
            }
            if (entry.high.scaledValue > maxValue) {
                maxValue = entry.high.scaledValue;
                this.maxIndex = minIndex;
            }
            for (ChartElement layer : layers) if (layer.enabled) layer.layout(entry);
        }
    }
}
