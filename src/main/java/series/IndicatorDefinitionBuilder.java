package series;

import chart.data2.SpanText;
import chart.precision.DecimalPrecision;

/**
 * Builds the indicator definitions of TechnicalIndicators: for each id a title, the lines' labels,
 * periods and colours.
 */
public final class IndicatorDefinitionBuilder extends ChartSeries {

    /**
     * Line colours in drawing order: the first line of every indicator takes the first colour,
     * the second the second, and so on.
     */
    private static final int[] PALETTE = {
            0xFFF6C244, 0xFFC86DD7, 0xFF3FA9F5, 0xFF4DB6AC, 0xFFFF8A65
    };

    /** Colours of a definition given none of its own (the builder's palette). */
    public final int[] colors = PALETTE.clone();

    /**
     * Defines indicator id.
     *
     * @param title   title with one '#' per period ("MACD(#,#,#)"), or null for none
     * @param labels  label of each line, '#' standing for its period ("MA#:")
     * @param periods period of each line
     * @param colors  colour of each line; missing colours come from the palette
     */
    public void define(int id, String title, String[] labels, int[] periods, int[] colors) {
        int n = Math.min(labels.length, periods.length);
        DecimalPrecision[] spans = new DecimalPrecision[n];
        for (int i = 0; i < n; i++) {
            int color = colors != null && i < colors.length ? colors[i] : PALETTE[i % PALETTE.length];
            spans[i] = new DecimalPrecision(labels[i], periods[i], color);
        }
        put(id, new SpanText(title, spans));
    }

    /** The palette colours for the lines of indicator id (3 lines at most for every id). */
    public static int[] defaultColors(int id) {
        return new int[]{PALETTE[0], PALETTE[1], PALETTE[2]};
    }
}
