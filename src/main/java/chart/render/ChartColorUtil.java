package chart.render;

import android.graphics.Paint;
import android.graphics.Rect;

import chart.precision.DecimalPrecision;

/**
 * Small helpers of the chart renderers: colour alpha, text measuring, title templates and hit tests.
 */
public final class ChartColorUtil {
    /** Digits and separators: the tallest glyphs a value label uses. */
    private static final String SAMPLE_TEXT = "0123456789.:,%";

    private ChartColorUtil() {
    }

    /** color with its alpha replaced by alpha (0-255). */
    public static int applyAlpha(int alpha, int color) {
        return (color & 0x00FFFFFF) | ((alpha & 0xFF) << 24);
    }

    /** Bounds of a typical value label in paint; callers use the height for one text row. */
    public static void measureTextBounds(Paint paint, Rect bounds) {
        paint.getTextBounds(SAMPLE_TEXT, 0, SAMPLE_TEXT.length(), bounds);
    }

    /**
     * The title template with each '#' replaced by the next span's period, in order:
     * "MACD(#,#,#)" with periods 12, 26, 9 gives "MACD(12,26,9)". Extra '#' stay as they are.
     */
    public static String applySpans(String template, DecimalPrecision[] spans) {
        if (template == null || template.isEmpty() || spans == null) {
            return template == null ? "" : template;
        }
        StringBuilder sb = new StringBuilder(template.length() + spans.length * 2);
        int next = 0;
        for (int i = 0; i < template.length(); i++) {
            char c = template.charAt(i);
            if (c == '#' && next < spans.length) {
                sb.append(spans[next++].value);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /** Whether (x, y) lies inside bounds given as {left, top, right, bottom}. */
    public static boolean contains(float[] bounds, float x, float y) {
        return bounds != null && bounds.length >= 4
                && x >= bounds[0] && x <= bounds[2] && y >= bounds[1] && y <= bounds[3];
    }
}
