/*
 * Pairs display text, with null replaced by an empty string, with an array of DecimalPrecision
 * spans. clone builds a new span from each span's source, value and color, and passes the text
 * through ChartColorUtil.applySpans with the original spans.
 */
package chart.data2;

import chart.precision.DecimalPrecision;
import chart.render.ChartColorUtil;

public final class SpanText {
    public final String text;
    public final DecimalPrecision[] spans;

    public SpanText(String text, DecimalPrecision[] spans) {
        if (text == null) {
            text = "";
        }
        this.text = text;
        this.spans = spans;
    }

    @Override
    public final SpanText clone() {
        DecimalPrecision[] spans = this.spans;
        // spans must not be null here, and each span's value must be an Integer for the cast
        // below.
        DecimalPrecision[] copies = new DecimalPrecision[spans.length];
        for (int i = 0; i < spans.length; i++) {
            DecimalPrecision span = spans[i];
            copies[i] = new DecimalPrecision(span.getSource(), (Integer) span.value, span.color);
        }
        return new SpanText(ChartColorUtil.applySpans(this.text, spans), copies);
    }
}
