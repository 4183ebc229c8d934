package chart.indicator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.wk.chart.adapter.AbsAdapter;
import com.wk.chart.enumeration.DisplayType;

import chart.data2.CandleEntry;
import chart.data2.ScaledValue;
import series.IndicatorDefinitionBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The chart's indicators on five candles (whole-number prices, scale 0, so the raw values are the prices)
 * with short periods, each value worked out by hand; and how a pushed candle joins the data.
 * <pre>
 *  i  open high low close volume
 *  0   10   12   9   10     1
 *  1   10   13  10   12     2
 *  2   12   14  11   11     3
 *  3   11   15  11   14     4
 *  4   14   16  13   15     5
 * </pre>
 */
@RunWith(RobolectricTestRunner.class)
public class TechnicalIndicatorsTest {

    private static final long MINUTE = 60_000L;

    private TechnicalIndicators adapter;
    private List<CandleEntry> candles;

    @Before
    public void fiveCandles() {
        adapter = new TechnicalIndicators();
        adapter.scaleEntry.reset(0, 0);
        candles = new ArrayList<>();
        double[][] rows = {{10, 12, 9, 10, 1}, {10, 13, 10, 12, 2}, {12, 14, 11, 11, 3}, {11, 15, 11, 14, 4}, {14, 16, 13, 15, 5}};
        for (int i = 0; i < rows.length; i++) {
            double[] r = rows[i];
            candles.add(new CandleEntry(adapter.scaleEntry, r[0], r[1], r[2], r[3], r[4], new Date(i * 15 * MINUTE)));
        }
        IndicatorDefinitionBuilder periods = new IndicatorDefinitionBuilder();
        periods.define(4, null, new String[]{"MA#:"}, new int[]{2}, null);
        periods.define(5, null, new String[]{"MA#:"}, new int[]{2}, null);
        periods.define(3, null, new String[]{"UP:", "MB:", "DN:"}, new int[]{3, 3, 3}, null);
        periods.define(2, null, new String[]{"RSI#:"}, new int[]{2}, null);
        periods.define(1, null, new String[]{"K:", "D:", "J:"}, new int[]{3, 3, 3}, null);
        periods.define(8, null, new String[]{""}, new int[]{2}, null);
        periods.define(6, null, new String[]{"EMA#:", "EMA#:"}, new int[]{2, 3}, null);
        periods.define(0, null, new String[]{"DIF:", "DEA:", "MACD:"}, new int[]{2, 3, 2}, null);
        adapter.computeIndicators(periods, candles);
    }

    /** MA(2) of the closes and of the volumes, from the candle after the first full window, cut to whole units. */
    @Test
    public void movingAverages() {
        assertNull(values(1, 4)[0]);
        assertValues(2, 4, 11);   // (12 + 11) / 2 = 11.5, cut to 11
        assertValues(3, 4, 12);   // (11 + 14) / 2 = 12.5
        assertValues(4, 4, 14);   // (14 + 15) / 2 = 14.5
        assertValues(2, 5, 2);    // volumes (2 + 3) / 2
        assertValues(4, 5, 4);    // (4 + 5) / 2
    }

    /** BOLL(3): MB the mean, UP and DN two sample deviations off it (variance over n - 1, cut to whole units). */
    @Test
    public void bollingerBands() {
        assertNull(candles.get(2).getValues(3));
        // closes 12, 11, 14: MB 37 / 3 = 12; squares 0 + 1 + 4 = 5; 5 / 2 = 2; sqrt 2 = 1.41, cut to 1
        assertValues(3, 3, 14, 12, 10);
        // closes 11, 14, 15: MB 40 / 3 = 13; squares 4 + 1 + 4 = 9; 9 / 2 = 4; sqrt 4 = 2
        assertValues(4, 3, 17, 13, 9);
    }

    /** RSI(2): smoothed rises over smoothed moves, au = (au + rise) / 2 and ad = (ad + |move|) / 2, from 0. */
    @Test
    public void relativeStrength() {
        assertNull(values(1, 2)[0]);
        assertValues(2, 2, 50);      // au (1 + 0) / 2 = 0.5, ad (1 + 1) / 2 = 1
        assertValues(3, 2, 87.5f);   // au (0.5 + 3) / 2 = 1.75, ad (1 + 3) / 2 = 2
        assertValues(4, 2, 91.667f); // au (1.75 + 1) / 2 = 1.375, ad (2 + 1) / 2 = 1.5
    }

    /** KDJ(3,3,3): RSV over the last 3 highs and lows; K = (2K + RSV) / 3, D = (2D + K) / 3 from 50; J = 3K - 2D. */
    @Test
    public void stochastic() {
        assertNull(candles.get(1).getValues(1));
        // RSV 100 (11 - 9) / (14 - 9) = 40: K 140 / 3, D (100 + 46.667) / 3
        assertValues(2, 1, 46.667f, 48.889f, 42.222f);
        // RSV 100 (14 - 10) / (15 - 10) = 80
        assertValues(3, 1, 57.778f, 51.852f, 69.630f);
        // RSV 100 (15 - 11) / (16 - 11) = 80
        assertValues(4, 1, 65.185f, 56.296f, 82.963f);
    }

    /** WR(2): 100 (highest high - close) / (highest high - lowest low) over the candle and the 2 before it. */
    @Test
    public void williams() {
        assertValues(2, 8, 60);   // 100 (14 - 11) / (14 - 9)
        assertValues(3, 8, 20);   // 100 (15 - 14) / (15 - 10)
        assertValues(4, 8, 20);   // 100 (16 - 15) / (16 - 11)
    }

    /** EMA(2) and EMA(3): start at the first close; EMA = (EMA (n - 1) + 2 close) / (n + 1). */
    @Test
    public void exponentialAverages() {
        assertNull(candles.get(0).getValues(6));
        assertValues(1, 6, 11.333f, 11);      // (10 + 24) / 3, (20 + 24) / 4
        assertValues(2, 6, 11.111f, 11);      // (11.333 + 22) / 3, (22 + 22) / 4
        assertValues(4, 6, 14.346f, 13.75f);  // (13.037 + 30) / 3, (25 + 30) / 4
    }

    /** MACD(2,3,2): DIF = EMA2 - EMA3 from the 3rd candle; DEA = (DEA + 2 DIF) / 3 from 0, shown from the 4th; bar 2 (DIF - DEA). */
    @Test
    public void macd() {
        assertNull(values(1, 0)[0]);
        ScaledValue[] second = values(2, 0);
        assertEquals(0.111f, second[0].scaledValue, 0.001f);   // 11.111 - 11
        assertNull(second[1]);
        // DEA: 2 (1/3) / 3 = 0.222, then (0.222 + 2 (0.111)) / 3 = 0.148, then (0.148 + 2 (0.537)) / 3
        assertValues(3, 0, 0.537f, 0.407f, 0.259f);
        assertValues(4, 0, 0.596f, 0.533f, 0.126f);
    }

    /**
     * A pushed 15-minute candle (its time the start of its period): in the last candle's period it replaces it,
     * one period on it is added; further on (a gap) or before the last one, it is dropped.
     */
    @Test
    public void aPushedCandleUpdatesOrAddsTheLast() {
        adapter.displayType = DisplayType.fifteenMinute;
        adapter.refresh(adapter.series, candles);
        long last = 4 * 15 * MINUTE;
        adapter.appendCandle(candle(16, last));
        assertEquals(5, adapter.count);
        assertEquals(16f, ((CandleEntry) adapter.getItem(4)).close.scaledValue, 0f);
        adapter.appendCandle(candle(17, last + 15 * MINUTE));
        assertEquals(6, adapter.count);
        adapter.appendCandle(candle(18, last + 45 * MINUTE));
        adapter.appendCandle(candle(19, last));
        assertEquals(6, adapter.count);
        assertEquals(17f, ((CandleEntry) adapter.getItem(5)).close.scaledValue, 0f);
    }

    private CandleEntry candle(double close, long time) {
        return new CandleEntry(adapter.scaleEntry, close, close, close, close, 1, new Date(time));
    }

    private ScaledValue[] values(int candle, int indicator) {
        return candles.get(candle).getValues(indicator);
    }

    private void assertValues(int candle, int indicator, float... expected) {
        ScaledValue[] actual = values(candle, indicator);
        for (int i = 0; i < expected.length; i++) {
            assertEquals("candle " + candle + " line " + i, expected[i], actual[i].scaledValue, 0.001f);
        }
    }
}
