package chart;

import com.github.mikephil.charting.components.Legend;

/**
 * Lookup tables from Legend enum ordinals to switch case numbers; a slot left at 0 matches no
 * case.
 */
public abstract class LegendSwitchMap {
    /**
     * Sized by values().length so every constant has a slot. VERTICAL maps to 1, HORIZONTAL to 2.
     */
    public static final int[] $SwitchMap$com$github$mikephil$charting$components$Legend$LegendOrientation = new int[Legend.LegendOrientation.values().length];
    public static final int[] $SwitchMap$com$github$mikephil$charting$components$Legend$LegendHorizontalAlignment;
    public static final int[] $SwitchMap$com$github$mikephil$charting$components$Legend$LegendVerticalAlignment;

    static {
        // A NoSuchFieldError means the constant is absent at run time; the slot stays 0 instead of
        // class initialisation failing.
        try {
            $SwitchMap$com$github$mikephil$charting$components$Legend$LegendOrientation[Legend.LegendOrientation.VERTICAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$github$mikephil$charting$components$Legend$LegendOrientation[Legend.LegendOrientation.HORIZONTAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // LEFT maps to 1, RIGHT to 2, CENTER to 3; any other horizontal constant stays 0.
        $SwitchMap$com$github$mikephil$charting$components$Legend$LegendHorizontalAlignment = new int[Legend.LegendHorizontalAlignment.values().length];
        try {
            $SwitchMap$com$github$mikephil$charting$components$Legend$LegendHorizontalAlignment[Legend.LegendHorizontalAlignment.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$github$mikephil$charting$components$Legend$LegendHorizontalAlignment[Legend.LegendHorizontalAlignment.RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$github$mikephil$charting$components$Legend$LegendHorizontalAlignment[Legend.LegendHorizontalAlignment.CENTER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // TOP maps to 1, BOTTOM to 2; any other vertical constant stays 0.
        $SwitchMap$com$github$mikephil$charting$components$Legend$LegendVerticalAlignment = new int[Legend.LegendVerticalAlignment.values().length];
        try {
            $SwitchMap$com$github$mikephil$charting$components$Legend$LegendVerticalAlignment[Legend.LegendVerticalAlignment.TOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$github$mikephil$charting$components$Legend$LegendVerticalAlignment[Legend.LegendVerticalAlignment.BOTTOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
