package chart.precision;

/**
 * One line of an indicator definition (a span of its SpanText): its label template with '#' for
 * the period ("MA#:"), the period (value) and the line colour.
 */
public final class DecimalPrecision {

    private final String source;
    /** The period, an Integer. */
    public final Object value;
    public final int color;

    public DecimalPrecision(String source, Integer value, int color) {
        this.source = source == null ? "" : source;
        this.value = value;
        this.color = color;
    }

    /** The label template as defined ("MA#:"). */
    public String getSource() {
        return source;
    }

    /** The label with the period filled in: "MA#:" with 5 gives "MA5:". */
    public String getLabel() {
        return source.replace("#", String.valueOf(value));
    }
}
