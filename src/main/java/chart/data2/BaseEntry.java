/*
 * Base class for chart entries: each keeps a scale descriptor, a timestamp and a list of
 * ScaledValue objects that subclasses fill. The two static factories turn a number into a
 * ScaledValue carrying display text, a float value and a raw value.
 */
package chart.data2;

import com.wk.chart.adapter.AbsAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

import chart.util.NumberFormatter;

public abstract class BaseEntry {
    public final AbsAdapter.ScaleEntry scale;
    public final Date time;
    public final ArrayList<ScaledValue> values;

    public BaseEntry(AbsAdapter.ScaleEntry scaleEntry, Date date) {
        this.scale = scaleEntry;
        this.time = date;
        this.values = new ArrayList<>();
    }

    /**
     * Rounding mode 4 is BigDecimal.ROUND_HALF_UP, applied to the decimal string of value, so
     * 1.235 with 2 digits gives text "1.24". rawValue is the rounded float times 10^digits,
     * truncated toward zero to a long.
     */
    public static ScaledValue createScaledValue(double value, int digits) {
        BigDecimal rounded = new BigDecimal(String.valueOf(value)).setScale(digits, 4);
        ScaledValue scaledValue = new ScaledValue(digits);
        scaledValue.text = rounded.toPlainString();
        scaledValue.scaledValue = rounded.floatValue();
        float floatValue = scaledValue.scaledValue;
        scaledValue.rawValue = (long) (digits > 0 ? floatValue * Math.pow(10.0d, digits) : floatValue);
        return scaledValue;
    }

    /**
     * Reads value as a whole count of 10^-digits units and drops any fraction: 12345 with 2 digits
     * gives text "123.45" and scaledValue 123.45, while rawValue keeps 12345.
     */
    public static ScaledValue createFloatValue(float value, int digits) {
        int length;
        int offset;
        ScaledValue scaledValue = new ScaledValue(digits);
        StringBuilder sb = new StringBuilder(String.valueOf((long) value));
        if (digits > 0) {
            // A leading minus sign is skipped when placing the decimal point.
            if (value < 0.0f) {
                length = sb.length() - 1;
                offset = 1;
            } else {
                length = sb.length();
                offset = 0;
            }
            if (digits < length) {
                sb.insert((length - digits) + offset, ".");
            } else {
                // When the integer has no more digits than digits, no point can go inside it, so a
                // prefix from NumberFormatter.zeroPrefixes is chosen by the count of missing
                // digits and capped at index 10.
                int zeroCount = digits - length;
                String[] prefixes = NumberFormatter.zeroPrefixes;
                sb.insert(offset, zeroCount < 11 ? prefixes[zeroCount] : prefixes[10]);
            }
            scaledValue.scaledValue = (float) (value / Math.pow(10.0d, digits));
        } else {
            scaledValue.scaledValue = value;
        }
        scaledValue.text = sb.toString();
        scaledValue.rawValue = value;
        return scaledValue;
    }
}
