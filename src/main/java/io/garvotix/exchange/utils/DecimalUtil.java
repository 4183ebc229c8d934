package io.garvotix.exchange.utils;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * The app's number helper: safe parsing of the server's and the user's number texts, decimal
 * arithmetic on them, and the display formats of amounts, prices, rates and volumes.
 * <p>
 * Parsing never throws: null, empty, "--" and other non-numbers count as missing. Grouping commas
 * are ignored, so a text this class formatted can be parsed again. All arithmetic runs on
 * BigDecimal; doubles go in through their shortest decimal form.
 * <p>
 * Two families of output:
 * <ul>
 * <li>{@code beautifulDouble*}, {@code scaleDouble}, {@code div}: plain numbers without grouping
 * (callers parse them again or put them into input fields); a missing value counts as 0.</li>
 * <li>{@code format*}: display texts, with "," grouping where the name does not say otherwise;
 * a missing value shows the "--" placeholder.</li>
 * </ul>
 */
public final class DecimalUtil {

    /** Shown where a value is missing or not a number. */
    private static final String PLACEHOLDER = "--";

    private static final BigDecimal HUNDRED = BigDecimal.valueOf(100);
    private static final BigDecimal THOUSAND = BigDecimal.valueOf(1_000L);
    private static final BigDecimal MILLION = BigDecimal.valueOf(1_000_000L);
    private static final BigDecimal BILLION = BigDecimal.valueOf(1_000_000_000L);

    /** Products keep at most this many decimals. */
    private static final int MUL_MAX_SCALE = 10;

    private DecimalUtil() {
    }

    // ---------------------------------------------------------------- parsing

    /**
     * The value of a text, a number or null; null when it is missing or not a number
     * (empty, "--", "NaN", "abc", an infinite double...).
     */
    private static BigDecimal parse(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof BigDecimal) {
            return (BigDecimal) value;
        }
        if (value instanceof Double || value instanceof Float) {
            double number = ((Number) value).doubleValue();
            if (Double.isNaN(number) || Double.isInfinite(number)) {
                return null;
            }
            return BigDecimal.valueOf(number);
        }
        if (value instanceof Number) {
            try {
                return new BigDecimal(value.toString());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        String text = value.toString().trim();
        if (text.isEmpty()) {
            return null;
        }
        if (text.indexOf(',') >= 0) {
            text = text.replace(",", "");
        }
        if (text.startsWith("+")) {
            text = text.substring(1);
        }
        try {
            return new BigDecimal(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static BigDecimal parseOrZero(Object value) {
        BigDecimal result = parse(value);
        return result == null ? BigDecimal.ZERO : result;
    }

    /** The number a text holds; 0 for null, empty or a non-number such as "--". */
    public static double getSafeDouble(CharSequence value) {
        return parseOrZero(value).doubleValue();
    }

    /** The number as a double, or 0 for null, NaN and infinity. */
    public static double getSafeDouble(Number value) {
        return parseOrZero(value).doubleValue();
    }

    /** The number a text holds as a BigDecimal; {@link BigDecimal#ZERO} when it has none. */
    public static BigDecimal getSafeBigDecimal(CharSequence value) {
        return parseOrZero(value);
    }

    /**
     * The number as a BigDecimal (a double through its shortest decimal form, 0.1 stays 0.1);
     * ZERO for null, NaN and infinity.
     */
    public static BigDecimal getSafeBigDecimal(Number value) {
        return parseOrZero(value);
    }

    // ---------------------------------------------------------------- arithmetic

    /** a + b as a double; for running totals of doubles. */
    public static double add(double a, double b) {
        return parseOrZero(a).add(parseOrZero(b)).doubleValue();
    }

    /** a + b exactly; a missing operand counts as 0. */
    public static BigDecimal add(String a, String b) {
        return parseOrZero(a).add(parseOrZero(b));
    }

    /** a - b exactly; a missing operand counts as 0. */
    public static BigDecimal subtract(String a, String b) {
        return parseOrZero(a).subtract(parseOrZero(b));
    }

    /** a × b as a double. */
    public static double mul(double a, double b) {
        return mulForBigDecimal(parseOrZero(a), parseOrZero(b)).doubleValue();
    }

    /** a × b as a double; a missing operand counts as 0. */
    public static double mul(String a, String b) {
        return mulForBigDecimal(a, b).doubleValue();
    }

    /** a × b as a double, for two number texts such as a balance and its price. */
    public static double mul2Double(String a, String b) {
        return mulForBigDecimal(a, b).doubleValue();
    }

    /**
     * a × b rounded half-up to {@code scale} decimals, trailing zeros dropped: "0.25" × "100"
     * gives "25". Empty when an operand is missing.
     */
    public static String mul2Str(String a, String b, int scale) {
        BigDecimal x = parse(a);
        BigDecimal y = parse(b);
        if (x == null || y == null) {
            return "";
        }
        return plain(x.multiply(y).setScale(scale, RoundingMode.HALF_UP).stripTrailingZeros());
    }

    /** a × b, kept to at most 10 decimals (rounded half-up); a missing operand counts as 0. */
    public static BigDecimal mulForBigDecimal(String a, String b) {
        return mulForBigDecimal(parseOrZero(a), parseOrZero(b));
    }

    private static BigDecimal mulForBigDecimal(BigDecimal a, BigDecimal b) {
        BigDecimal product = a.multiply(b);
        if (product.scale() > MUL_MAX_SCALE) {
            product = product.setScale(MUL_MAX_SCALE, RoundingMode.HALF_UP);
        }
        return product;
    }

    /**
     * a ÷ b rounded half-up to {@code scale} decimals, trailing zeros kept ("101.50" at scale 2).
     * Empty when an operand is missing or b is 0.
     */
    public static String div(String a, String b, int scale) {
        BigDecimal x = parse(a);
        BigDecimal y = parse(b);
        if (x == null || y == null || y.signum() == 0) {
            return "";
        }
        return plain(x.divide(y, scale, RoundingMode.HALF_UP));
    }

    /**
     * a ÷ b to 34 significant digits, for callers that round the quotient themselves.
     * ZERO when an operand is missing or b is 0.
     */
    public static BigDecimal divide(String a, String b) {
        BigDecimal x = parse(a);
        BigDecimal y = parse(b);
        if (x == null || y == null || y.signum() == 0) {
            return BigDecimal.ZERO;
        }
        return x.divide(y, MathContext.DECIMAL128);
    }

    // ---------------------------------------------------------------- plain numbers

    /** The value at exactly {@code scale} decimals, rounded half-up, no grouping: 1.5 → "1.50". */
    public static String beautifulDouble(double value, int scale) {
        return scaled(parseOrZero(value), scale, RoundingMode.HALF_UP);
    }

    /** As {@link #beautifulDouble(double, int)} for a number text; a missing value gives 0. */
    public static String beautifulDouble(String value, int scale) {
        return scaled(parseOrZero(value), scale, RoundingMode.HALF_UP);
    }

    /** The value at exactly {@code scale} decimals with the given rounding, no grouping. */
    public static String beautifulDouble(double value, int scale, RoundingMode mode) {
        return scaled(parseOrZero(value), scale, mode);
    }

    /** As {@link #beautifulDouble(double, int, RoundingMode)} for a number text. */
    public static String beautifulDouble(String value, int scale, RoundingMode mode) {
        return scaled(parseOrZero(value), scale, mode);
    }

    /** The value at exactly {@code scale} decimals, cut toward zero: 0.0339 at 2 → "0.03". */
    public static String beautifulDoubleDown(double value, int scale) {
        return scaled(parseOrZero(value), scale, RoundingMode.DOWN);
    }

    /** As {@link #beautifulDoubleDown(double, int)} for a number text. */
    public static String beautifulDoubleDown(String value, int scale) {
        return scaled(parseOrZero(value), scale, RoundingMode.DOWN);
    }

    /** The value at exactly {@code scale} decimals, rounded half-up: 1.005 at 2 → "1.01". */
    public static String beautifulDoubleHalfUp(double value, int scale) {
        return scaled(parseOrZero(value), scale, RoundingMode.HALF_UP);
    }

    /** As {@link #beautifulDoubleHalfUp(double, int)} for a number text. */
    public static String beautifulDoubleHalfUp(String value, int scale) {
        return scaled(parseOrZero(value), scale, RoundingMode.HALF_UP);
    }

    /** The value at exactly {@code scale} decimals with the given rounding, no grouping. */
    public static String scaleDouble(double value, int scale, RoundingMode mode) {
        return scaled(parseOrZero(value), scale, mode);
    }

    /** As {@link #scaleDouble(double, int, RoundingMode)} for a number text. */
    public static String scaleDouble(String value, int scale, RoundingMode mode) {
        return scaled(parseOrZero(value), scale, mode);
    }

    // ---------------------------------------------------------------- display texts

    /**
     * A change already in percent, at 2 decimals half-up with "%": 2.345 → "2.35%",
     * -1.2 → "-1.20%". The caller adds "+" for rises.
     */
    public static String format2f(double percent) {
        return scaled(parseOrZero(percent), 2, RoundingMode.HALF_UP) + "%";
    }

    /** A fraction as a percent at 2 decimals half-up: 0.1234 → "12.34%", 1.5 → "150.00%". */
    public static String formatPercentValue(double ratio) {
        return percent(parse(ratio), 2, RoundingMode.HALF_UP, false);
    }

    /** As {@link #formatPercentValue(double)} for a number text; "--" when it is not a number. */
    public static String formatPercentValue(String ratio) {
        return percent(parse(ratio), 2, RoundingMode.HALF_UP, false);
    }

    /** An estimated return (a fraction) as a percent at 2 decimals: 1.0000 → "100.00%". */
    public static String formatEstAprValue(String ratio) {
        return percent(parse(ratio), 2, RoundingMode.HALF_UP, false);
    }

    /** As {@link #formatEstAprValue(String)} for a double. */
    public static String formatEstAprValue(double ratio) {
        return percent(parse(ratio), 2, RoundingMode.HALF_UP, false);
    }

    /** A funding rate (a fraction) as a percent at 4 decimals: 0.0001 → "0.0100%". */
    public static String formatFundingRate(String rate) {
        return percent(parse(rate), 4, RoundingMode.HALF_UP, false);
    }

    /** As {@link #formatFundingRate(String)} for a double. */
    public static String formatFundingRate(double rate) {
        return percent(parse(rate), 4, RoundingMode.HALF_UP, false);
    }

    /** A spot fee rate (a fraction) as a percent, up to 4 decimals: 0.001 → "0.1%". */
    public static String formatFeeScheduleValue(String rate) {
        return percent(parse(rate), 4, RoundingMode.HALF_UP, true);
    }

    /** A futures fee rate (a fraction) as a percent, up to 4 decimals: 0.0002 → "0.02%". */
    public static String formatFeeScheduleFuturesValue(String rate) {
        return percent(parse(rate), 4, RoundingMode.HALF_UP, true);
    }

    /** A traded volume, grouped at 2 decimals: "12345.6" → "12,345.60". */
    public static String formatFeeVolumeValue(String volume) {
        return grouped(parse(volume), 2, RoundingMode.HALF_UP, false);
    }

    /**
     * A plain number text with "," grouping in its integer part; the decimals stay as given:
     * "1234567.50" → "1,234,567.50". A text that is not a number comes back unchanged ("--" for
     * null or empty).
     */
    public static String formatThousands(String value) {
        if (value == null || value.trim().isEmpty()) {
            return PLACEHOLDER;
        }
        BigDecimal number = parse(value);
        if (number == null) {
            return value;
        }
        return group(plain(number));
    }

    /** As {@link #formatThousands(String)} for a double, in its shortest decimal form. */
    public static String formatThousands(double value) {
        BigDecimal number = parse(value);
        return number == null ? PLACEHOLDER : group(plain(number));
    }

    /** The value grouped at exactly {@code scale} decimals, half-up: 1234.5 at 2 → "1,234.50". */
    public static String formatValue(double value, int scale) {
        return grouped(parse(value), scale, RoundingMode.HALF_UP, false);
    }

    /** As {@link #formatValue(double, int)} for a number text; "--" when it is not a number. */
    public static String formatValue(String value, int scale) {
        return grouped(parse(value), scale, RoundingMode.HALF_UP, false);
    }

    /**
     * The value grouped at {@code scale} decimals with the given rounding; with
     * {@code stripTrailingZeros} the zeros after the last significant decimal are dropped
     * (0.020000000 → "0.02").
     */
    public static String formatValue(double value, int scale, RoundingMode mode,
            boolean stripTrailingZeros) {
        return grouped(parse(value), scale, mode, stripTrailingZeros);
    }

    /**
     * The value at exactly {@code scale} decimals without grouping, followed by {@code suffix}
     * (may be ""): 1.23456 at 4, " BTC", DOWN → "1.2345 BTC".
     */
    public static String formatValueNoGroup(double value, int scale, String suffix,
            RoundingMode mode) {
        BigDecimal number = parse(value);
        String text = number == null ? PLACEHOLDER : scaled(number, scale, mode);
        return suffix == null ? text : text + suffix;
    }

    /**
     * A USDT amount converted at {@code rate} into a fiat text: prefix + the grouped value at 2
     * decimals + suffix. 300 at 7 with "≈ ¥ " gives "≈ ¥ 2,100.00".
     */
    public static String formatUSDT(double usdt, double rate, String prefix, String suffix) {
        BigDecimal amount = parse(usdt);
        BigDecimal price = parse(rate);
        BigDecimal value = amount == null || price == null ? null : amount.multiply(price);
        return fiat(value, prefix, suffix);
    }

    /** A fiat value already converted: prefix + the grouped value at 2 decimals + suffix. */
    public static String formatUSDT(double value, String prefix, String suffix) {
        return fiat(parse(value), prefix, suffix);
    }

    /**
     * A total that may be far below 1: at or above 1 it shows 2 decimals, below 1 up to 8
     * decimals without trailing zeros (but at least 2), grouped: 1234.567 → "1,234.57",
     * 0.000123 → "0.000123", 0 → "0.00".
     */
    public static String formatSmallDecimal(double value) {
        BigDecimal number = parse(value);
        if (number == null) {
            return PLACEHOLDER;
        }
        if (number.abs().compareTo(BigDecimal.ONE) >= 0 || number.signum() == 0) {
            return grouped(number, 2, RoundingMode.HALF_UP, false);
        }
        BigDecimal small = number.setScale(8, RoundingMode.HALF_UP).stripTrailingZeros();
        if (small.scale() < 2) {
            small = small.setScale(2, RoundingMode.UNNECESSARY);
        }
        return plain(small);
    }

    /**
     * An available balance, grouped at exactly {@code scale} decimals and cut toward zero, so it
     * never shows more than there is: "1234.56789" at 4 → "1,234.5678".
     */
    public static String formatAvailableBalance(String balance, int scale) {
        return grouped(parse(balance), scale, RoundingMode.DOWN, false);
    }

    /**
     * A price or margin with an optional unit: grouped at exactly {@code scale} decimals,
     * half-up, then a space and the unit ("30000" at 2 with "USDT" → "30,000.00 USDT"). A missing
     * value shows "--" before the unit.
     */
    public static String formatMarginValue(String value, int scale, String unit) {
        return withUnit(grouped(parse(value), scale, RoundingMode.HALF_UP, false), unit);
    }

    /** As {@link #formatMarginValue(String, int, String)} for a double. */
    public static String formatMarginValue(double value, int scale, String unit) {
        return withUnit(grouped(parse(value), scale, RoundingMode.HALF_UP, false), unit);
    }

    /** As {@link #formatMarginValue(String, int, String)} without a unit. */
    public static String formatMarginValue(String value, int scale) {
        return grouped(parse(value), scale, RoundingMode.HALF_UP, false);
    }

    /** As {@link #formatMarginValue(String, int)} for a double. */
    public static String formatMarginValue(double value, int scale) {
        return grouped(parse(value), scale, RoundingMode.HALF_UP, false);
    }

    /**
     * A commission income, grouped at exactly {@code scale} decimals and cut toward zero:
     * "12.345678" at 4 → "12.3456".
     */
    public static String formatInviteCommissionValue(String value, int scale) {
        return grouped(parse(value), scale, RoundingMode.DOWN, false);
    }

    /**
     * The 24 h turnover of a market, volume × price, shortened by {@link #transferVol(double)}:
     * 1500 at 2000 → "3M".
     */
    public static String formatMarketVolume(String volume, String price) {
        BigDecimal parsedVolume = parse(volume);
        BigDecimal parsedPrice = parse(price);
        if (parsedVolume == null || parsedPrice == null) {
            return PLACEHOLDER;
        }
        return shorten(parsedVolume.multiply(parsedPrice), true);
    }

    /** A whole number with "," grouping: 4 → "4", 12345 → "12,345". */
    public static String getFormatInteger(int value) {
        return group(Integer.toString(value));
    }

    /**
     * A volume shortened with K (thousand), M (million) or B (billion), at most 2 decimals:
     * 1234 → "1.23K", 5000000 → "5M"; below 1000 up to 4 decimals: 12.5 → "12.5".
     */
    public static String transferVol(double volume) {
        BigDecimal number = parse(volume);
        return number == null ? PLACEHOLDER : shorten(number, true);
    }

    /** As {@link #transferVol(double)} with K and M only: 1500000000 → "1500M", 50000 → "50K". */
    public static String transferVolByKOrM(double volume) {
        BigDecimal number = parse(volume);
        return number == null ? PLACEHOLDER : shorten(number, false);
    }

    // ---------------------------------------------------------------- helpers

    private static String plain(BigDecimal value) {
        String text = value.toPlainString();
        // BigDecimal keeps the sign of -0.00; a display never shows "-0".
        if (value.signum() == 0 && text.startsWith("-")) {
            text = text.substring(1);
        }
        return text;
    }

    private static String scaled(BigDecimal value, int scale, RoundingMode mode) {
        return plain(value.setScale(Math.max(scale, 0), mode));
    }

    private static String grouped(BigDecimal value, int scale, RoundingMode mode,
            boolean stripTrailingZeros) {
        if (value == null) {
            return PLACEHOLDER;
        }
        BigDecimal rounded = value.setScale(Math.max(scale, 0), mode);
        if (stripTrailingZeros) {
            rounded = rounded.stripTrailingZeros();
            if (rounded.scale() < 0) {
                rounded = rounded.setScale(0, RoundingMode.UNNECESSARY);
            }
        }
        return group(plain(rounded));
    }

    /** Inserts "," every three digits of the integer part of a plain number text. */
    private static String group(String plainNumber) {
        int start = plainNumber.startsWith("-") ? 1 : 0;
        int dot = plainNumber.indexOf('.');
        int end = dot < 0 ? plainNumber.length() : dot;
        if (end - start <= 3) {
            return plainNumber;
        }
        StringBuilder out = new StringBuilder(plainNumber.length() + (end - start) / 3);
        out.append(plainNumber, 0, start);
        for (int i = start; i < end; i++) {
            if (i > start && (end - i) % 3 == 0) {
                out.append(',');
            }
            out.append(plainNumber.charAt(i));
        }
        out.append(plainNumber, end, plainNumber.length());
        return out.toString();
    }

    private static String percent(BigDecimal ratio, int scale, RoundingMode mode,
            boolean stripTrailingZeros) {
        if (ratio == null) {
            return PLACEHOLDER;
        }
        BigDecimal value = ratio.multiply(HUNDRED).setScale(scale, mode);
        if (stripTrailingZeros) {
            value = value.stripTrailingZeros();
            if (value.scale() < 0) {
                value = value.setScale(0, RoundingMode.UNNECESSARY);
            }
        }
        return plain(value) + "%";
    }

    private static String fiat(BigDecimal value, String prefix, String suffix) {
        String text = grouped(value, 2, RoundingMode.HALF_UP, false);
        return (prefix == null ? "" : prefix) + text + (suffix == null ? "" : suffix);
    }

    private static String withUnit(String text, String unit) {
        if (unit == null || unit.trim().isEmpty()) {
            return text;
        }
        return text + " " + unit.trim();
    }

    /**
     * value / 1e9, 1e6 or 1e3 with B, M or K (B only when {@code withBillions}), at most 2
     * decimals half-up without trailing zeros; below 1000 at most 4 decimals.
     */
    private static String shorten(BigDecimal value, boolean withBillions) {
        BigDecimal abs = value.abs();
        String unit;
        BigDecimal divisor;
        if (withBillions && abs.compareTo(BILLION) >= 0) {
            unit = "B";
            divisor = BILLION;
        } else if (abs.compareTo(MILLION) >= 0) {
            unit = "M";
            divisor = MILLION;
        } else if (abs.compareTo(THOUSAND) >= 0) {
            unit = "K";
            divisor = THOUSAND;
        } else {
            return strip(value.setScale(4, RoundingMode.HALF_UP));
        }
        return strip(value.divide(divisor, 2, RoundingMode.HALF_UP)) + unit;
    }

    private static String strip(BigDecimal value) {
        BigDecimal stripped = value.stripTrailingZeros();
        if (stripped.scale() < 0) {
            stripped = stripped.setScale(0, RoundingMode.UNNECESSARY);
        }
        return plain(stripped);
    }
}
