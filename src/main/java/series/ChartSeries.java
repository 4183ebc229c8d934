package series;

import android.util.SparseArray;

import chart.data2.SpanText;

/**
 * The indicator definitions of a chart adapter, by indicator id (0 MACD, 1 KDJ, 2 RSI, 3 BOLL,
 * 4 MA, 5 VOL, 6 EMA, 8 WR ...; CandleEntry.putValues uses the same ids). Each definition is a
 * SpanText: its title ("MACD(#,#,#)") and one span per line (label "DIF:", period 12, colour).
 * <p>
 * The renderers read a {@link #clone()}, whose titles have the periods filled in.
 */
public class ChartSeries implements Cloneable {

    protected final SparseArray<SpanText> definitions = new SparseArray<>();

    /** The definition of indicator id, or null when none is defined. */
    public SpanText get(int id) {
        return definitions.get(id);
    }

    public void put(int id, SpanText definition) {
        definitions.put(id, definition);
    }

    /** A copy whose definitions are copied too (SpanText.clone fills the periods into titles). */
    @Override
    public ChartSeries clone() {
        ChartSeries copy = new ChartSeries();
        for (int i = 0; i < definitions.size(); i++) {
            copy.definitions.put(definitions.keyAt(i), definitions.valueAt(i).clone());
        }
        return copy;
    }
}
