package app.chart;

import static org.junit.Assert.assertEquals;

import com.wk.chart.adapter.AbsAdapter;

import chart.data2.CandleEntry;
import io.garvotix.library.entity.KLineEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How the socket's bars become chart candles (KLineHelper). */
@RunWith(RobolectricTestRunner.class)
public class KLineHelperTest {

    /** Candles come out in time order, prices rounded half up to the quote scale, volume to the base scale. */
    @Test
    public void barsBecomeCandlesInTimeOrder() {
        List<KLineEntity> bars = Arrays.asList(bar(2000, 10, 11, 9, 10.5f, 1), bar(1000, 10.125f, 10.5f, 10, 10.126f, 1.23456f));
        ArrayList<CandleEntry> candles = KLineHelper.buildCandles(new AbsAdapter.ScaleEntry(2, 3), bars);
        assertEquals(1000L, candles.get(0).time.getTime());
        assertEquals(2000L, candles.get(1).time.getTime());
        assertEquals("10.13", candles.get(0).open.text);
        assertEquals("10.13", candles.get(0).close.text);
        assertEquals("1.235", candles.get(0).volume.text);
        assertEquals("10.50", candles.get(1).close.text);
    }

    /**
     * Each candle's body is joined to the one before: a rising candle after a rising one opens no higher than
     * the last close, and its low follows the moved open. The first and the last candle stay as they came.
     */
    @Test
    public void bodiesJoinTheCandleBefore() {
        KLineEntity first = bar(0, 10, 12, 10, 12, 1);
        KLineEntity second = bar(1, 13, 14, 13, 14, 1);
        KLineEntity last = bar(2, 20, 21, 20, 21, 1);
        KLineHelper.alignShadows(new ArrayList<>(Arrays.asList(first, second, last)));
        assertEquals(10f, first.o, 0f);
        assertEquals(12f, second.o, 0f);
        assertEquals(12f, second.l, 0f);
        assertEquals(14f, second.c, 0f);
        assertEquals(20f, last.o, 0f);
    }

    /** A falling candle after a rising one opens no lower than the rising one's open; its high follows the moved open. */
    @Test
    public void aFallingCandleOpensNoLowerThanTheRisingOnesOpen() {
        KLineEntity rising = bar(0, 10, 12, 10, 12, 1);
        KLineEntity falling = bar(1, 9, 9, 7, 8, 1);
        KLineHelper.alignShadows(new ArrayList<>(Arrays.asList(rising, falling, bar(2, 8, 8, 8, 8, 1))));
        assertEquals(10f, falling.o, 0f);
        assertEquals(10f, falling.h, 0f);
        assertEquals(8f, falling.c, 0f);
        assertEquals(7f, falling.l, 0f);
    }

    private static KLineEntity bar(long ts, float o, float h, float l, float c, float v) {
        KLineEntity e = new KLineEntity();
        e.ts = ts;
        e.o = o;
        e.h = h;
        e.l = l;
        e.c = c;
        e.v = v;
        return e;
    }
}
