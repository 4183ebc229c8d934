/*
 * Holds three tables that map the ordinals of Legend's orientation, horizontal alignment and
 * vertical alignment enums to case numbers starting at 1, with the same values as LegendSwitchMap.
 * Every array is as long as its enum's values(), so any ordinal indexes it safely, and a constant
 * with no assignment reads as 0. Each store is wrapped in a try that swallows NoSuchFieldError, so
 * one absent enum constant cannot stop the class from initialising.
 */
package chart;

import com.github.mikephil.charting.components.Legend;

public abstract class LegendSwitchMapAlt {
    public static final int[] LEGEND_ORIENTATION_CASES = new int[Legend.LegendOrientation.values().length];
    public static final int[] LEGEND_HORIZONTAL_ALIGNMENT_CASES;
    public static final int[] LEGEND_VERTICAL_ALIGNMENT_CASES;

    static {
        try {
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
            // CENTER gets 3, the highest number in these tables, while the vertical table stops at
            // 2 because only TOP and BOTTOM are assigned.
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
