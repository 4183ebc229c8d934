package chart.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

import chart.data2.ScaledValue;
import chart.format.DecimalPrecision;

/**
 * Plain-decimal formatting of chart values (no grouping, no exponent).
 */
public final class NumberFormatter {
    /** zeroPrefixes[n] is "0." followed by n zeros (n = 0..10), put in front of a too-short digit string. */
    public static final String[] zeroPrefixes = new String[11];

    static {
        StringBuilder sb = new StringBuilder("0.");
        for (int i = 0; i < zeroPrefixes.length; i++) {
            zeroPrefixes[i] = sb.toString();
            sb.append('0');
        }
    }

    private NumberFormatter() {
    }

    /** value rounded half-up to scale fraction digits: 1.235 with 2 gives "1.24". */
    public static String format(double value, int scale) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            value = 0d;
        }
        return new BigDecimal(String.valueOf(value)).setScale(Math.max(scale, 0), RoundingMode.HALF_UP)
                .toPlainString();
    }

    /**
     * text (a decimal string) divided by the precision's divisor, rounded half-up to fractionDigits;
     * text that is not a number comes back unchanged.
     */
    public static String format(String text, int fractionDigits, DecimalPrecision precision) {
        BigDecimal value;
        try {
            value = new BigDecimal(text.trim());
        } catch (RuntimeException e) {
            return text;
        }
        BigDecimal divisor = precision == null || precision.divisor == null ? BigDecimal.ONE : precision.divisor;
        int digits = Math.max(fractionDigits, 0);
        if (divisor.signum() != 0 && divisor.compareTo(BigDecimal.ONE) != 0) {
            value = value.divide(divisor, digits, RoundingMode.HALF_UP);
        }
        return value.setScale(digits, RoundingMode.HALF_UP).toPlainString();
    }

    /** A ScaledValue of value with scale digits: text is the plain string, rawValue the smallest units. */
    public static ScaledValue fromDecimal(BigDecimal value, int scale) {
        ScaledValue scaledValue = new ScaledValue(scale);
        scaledValue.text = value.toPlainString();
        scaledValue.scaledValue = value.floatValue();
        scaledValue.rawValue = value.movePointRight(Math.max(scale, 0)).floatValue();
        return scaledValue;
    }
}
