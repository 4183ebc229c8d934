/*
 * Builds lookup tables that turn the ordinals of the charting library's Legend orientation,
 * horizontal alignment and vertical alignment enums into small positive case numbers that code can
 * branch on. Each table is sized from its enum's values(), and a slot left unset stays 0, which
 * matches none of the numbers assigned. Each assignment sits in its own try that ignores
 * NoSuchFieldError, so a constant missing from the library at run time leaves only its own slot at
 * 0.
 */
package chart;

import com.github.mikephil.charting.components.Legend;

public abstract class LegendSwitchMap {
    public static final int[] LEGEND_ORIENTATION_CASES = new int[Legend.LegendOrientation.values().length];
    public static final int[] LEGEND_HORIZONTAL_ALIGNMENT_CASES;
    public static final int[] LEGEND_VERTICAL_ALIGNMENT_CASES;

    static {
        try {
            // For example, if VERTICAL has ordinal 0, slot 0 becomes 1, and looking up
            // HORIZONTAL's ordinal yields 2.
            LEGEND_ORIENTATION_CASES[Legend.LegendOrientation.VERTICAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            LEGEND_ORIENTATION_CASES[Legend.LegendOrientation.HORIZONTAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        LEGEND_HORIZONTAL_ALIGNMENT_CASES = new int[Legend.LegendHorizontalAlignment.values().length];
        try {
            LEGEND_HORIZONTAL_ALIGNMENT_CASES[Legend.LegendHorizontalAlignment.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            LEGEND_HORIZONTAL_ALIGNMENT_CASES[Legend.LegendHorizontalAlignment.RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            LEGEND_HORIZONTAL_ALIGNMENT_CASES[Legend.LegendHorizontalAlignment.CENTER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        LEGEND_VERTICAL_ALIGNMENT_CASES = new int[Legend.LegendVerticalAlignment.values().length];
        try {
            LEGEND_VERTICAL_ALIGNMENT_CASES[Legend.LegendVerticalAlignment.TOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            LEGEND_VERTICAL_ALIGNMENT_CASES[Legend.LegendVerticalAlignment.BOTTOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
