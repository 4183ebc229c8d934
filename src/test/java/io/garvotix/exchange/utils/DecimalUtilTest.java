/*
 * Checks DecimalUtil's static helpers by pairing fixed inputs with the exact text or number each
 * must return, so every test is independent and shares no state.
 */
package io.garvotix.exchange.utils;

import static org.junit.Assert.assertEquals;

import java.math.RoundingMode;

import org.junit.Test;

/** DecimalUtil's safe parsing, rounding and display formats. */
public class DecimalUtilTest {

    @Test
    public void parsingNeverThrowsAndReadsGroupedTexts() {
        // The cast selects the CharSequence overload for a null argument; null, "--" and letters
        // all give 0 instead of throwing.
        assertEquals(0.0, DecimalUtil.getSafeDouble((CharSequence) null), 0);
        assertEquals(0.0, DecimalUtil.getSafeDouble("--"), 0);
        assertEquals(0.0, DecimalUtil.getSafeDouble("abc"), 0);
        // Grouping commas are stripped before parsing.
        assertEquals(1234.5, DecimalUtil.getSafeDouble("1,234.5"), 0);
        assertEquals(3.0, DecimalUtil.getSafeDouble("+3"), 0);
        // Division by zero yields an empty string rather than an exception.
        assertEquals("", DecimalUtil.div("1", "0", 2));
        assertEquals("101.50", DecimalUtil.div("203", "2", 2));
    }

    @Test
    public void roundingFollowsTheModeOfEachFormat() {
        // The double 1.005 lies just below 1.005, so 1.01 means the method rounds the double's
        // decimal text, not its exact binary value.
        assertEquals("1.01", DecimalUtil.beautifulDoubleHalfUp(1.005, 2));
        assertEquals("0.03", DecimalUtil.beautifulDoubleDown(0.0339, 2));
        assertEquals("1.50", DecimalUtil.beautifulDouble("1.5", 2));
        // DOWN truncates toward zero, giving -0.12 rather than -0.13.
        assertEquals("-0.12", DecimalUtil.scaleDouble(-0.125, 2, RoundingMode.DOWN));
        // A balance never shows more than there is.
        assertEquals("1,234.5678", DecimalUtil.formatAvailableBalance("1234.56789", 4));
        assertEquals("1.2345 BTC", DecimalUtil.formatValueNoGroup(1.23456, 4, " BTC", RoundingMode.DOWN));
    }

    @Test
    public void displayTextsGroupAndMarkMissingValues() {
        assertEquals("1,234,567.50", DecimalUtil.formatThousands("1234567.50"));
        assertEquals("--", DecimalUtil.formatThousands(""));
        assertEquals("30,000.00 USDT", DecimalUtil.formatMarginValue("30000", 2, "USDT"));
        assertEquals("--", DecimalUtil.formatValue("--", 2));
        // This one takes a fraction and multiplies by 100, while format2f below takes a value
        // already in percent.
        assertEquals("12.34%", DecimalUtil.formatPercentValue(0.1234));
        assertEquals("-1.20%", DecimalUtil.format2f(-1.2));
        // Small values keep their significant digits, while large ones are grouped and cut to two
        // decimals.
        assertEquals("0.000123", DecimalUtil.formatSmallDecimal(0.000123));
        assertEquals("1,234.57", DecimalUtil.formatSmallDecimal(1234.567));
    }
}
