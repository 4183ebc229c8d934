package precision;

import java.math.BigDecimal;

/**
 * The depth-merging precision of a product, read from its {@code collapseDecimals} text.
 * <p>
 * The text lists the decimal counts the order book can be merged to, finest first or in any
 * order, separated by commas ("4,3,2,1"); one value is the common case ("2"). An entry written
 * as a step with a decimal point ("0.01", "0.5") counts the decimals of that step (2, 1).
 * Entries that are not numbers are skipped.
 * <ul>
 * <li>{@link #getPrecision()}: the finest entry, i.e. the precision of the raw price levels;
 * merging at this scale leaves the levels as they are.</li>
 * <li>{@link #getScale()}: the scale the book starts with, the first entry.</li>
 * </ul>
 * With no usable entry both are 0.
 */
public final class DecimalPrecision {

    private final int scale;
    private final int precision;

    public DecimalPrecision(String collapseDecimals) {
        boolean found = false;
        int first = 0;
        int finest = 0;
        if (collapseDecimals != null) {
            for (String part : collapseDecimals.split("[,;\\s]+")) {
                Integer value = parseEntry(part);
                if (value == null) {
                    continue;
                }
                if (!found) {
                    first = value;
                    finest = value;
                    found = true;
                } else {
                    finest = Math.max(finest, value);
                }
            }
        }
        this.scale = first;
        this.precision = finest;
    }

    /** The number of decimals the book is merged to at first. */
    public int getScale() {
        return scale;
    }

    /** The number of decimals of the raw price levels (the finest merging). */
    public int getPrecision() {
        return precision;
    }

    private static Integer parseEntry(String part) {
        String text = part.trim();
        if (text.isEmpty()) {
            return null;
        }
        try {
            if (text.indexOf('.') >= 0) {
                // A step such as "0.01": its decimals after dropping trailing zeros.
                BigDecimal step = new BigDecimal(text);
                if (step.signum() <= 0) {
                    return null;
                }
                return step.stripTrailingZeros().scale();
            }
            return Integer.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return "DecimalPrecision{scale=" + scale + ", precision=" + precision + "}";
    }
}
