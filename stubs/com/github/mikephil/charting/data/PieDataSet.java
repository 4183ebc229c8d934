package com.github.mikephil.charting.data;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's PieDataSet (com.github.PhilJay:MPAndroidChart, JitPack only): the slices of
 * a pie and how they are drawn. Sizes given in dp (value text, slice space, selection shift) are kept in
 * pixels.
 */
public class PieDataSet extends DataSet<PieEntry> {

    /** Where a slice's value text is drawn. */
    public enum ValuePosition {
        INSIDE_SLICE,
        OUTSIDE_SLICE
    }

    private List<Integer> colors = new ArrayList<>();
    private final List<Integer> valueColors = new ArrayList<>();
    private float valueTextSize = dp(17f);
    private Typeface valueTypeface;
    private boolean drawValues = true;
    private PercentFormatter valueFormatter;
    private float sliceSpace;
    private float selectionShift = dp(18f);
    private ValuePosition yValuePosition = ValuePosition.INSIDE_SLICE;
    private int valueLineColor = 0xFF000000;
    private float valueLinePart1OffsetPercentage = 75f;
    private float valueLinePart1Length = 0.3f;
    private float valueLinePart2Length = 0.4f;
    private boolean valueLineVariableLength = true;

    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
        colors.add(Color.rgb(140, 234, 255));
        valueColors.add(Color.BLACK);
    }

    static float dp(float value) {
        return value * Resources.getSystem().getDisplayMetrics().density;
    }

    /** Sum of the slice values. */
    public float getYValueSum() {
        float sum = 0f;
        for (PieEntry entry : getEntries()) {
            if (entry != null) {
                sum += entry.getValue();
            }
        }
        return sum;
    }

    public List<Integer> getColors() {
        return colors;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors == null ? new ArrayList<>() : colors;
    }

    /** The colour of slice index (the colours repeat). */
    public int getColor(int index) {
        return colors.isEmpty() ? Color.GRAY : colors.get(index % colors.size());
    }

    public void setValueTextColor(int color) {
        valueColors.clear();
        valueColors.add(color);
    }

    public int getValueTextColor(int index) {
        return valueColors.get(index % valueColors.size());
    }

    /** Value text size in dp. */
    public void setValueTextSize(float sizeDp) {
        valueTextSize = dp(sizeDp);
    }

    /** Value text size in pixels. */
    public float getValueTextSize() {
        return valueTextSize;
    }

    public Typeface getValueTypeface() {
        return valueTypeface;
    }

    public void setValueTypeface(Typeface typeface) {
        valueTypeface = typeface;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public PercentFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(PercentFormatter formatter) {
        valueFormatter = formatter;
    }

    /** Gap between slices, in pixels. */
    public float getSliceSpace() {
        return sliceSpace;
    }

    /** Gap between slices in dp (0 to 20). */
    public void setSliceSpace(float spaceDp) {
        sliceSpace = dp(Math.max(0f, Math.min(20f, spaceDp)));
    }

    /** How far a highlighted slice stands out, in pixels. */
    public float getSelectionShift() {
        return selectionShift;
    }

    /** How far a highlighted slice stands out, in dp. */
    public void setSelectionShift(float shiftDp) {
        selectionShift = dp(shiftDp);
    }

    public ValuePosition getYValuePosition() {
        return yValuePosition;
    }

    public void setYValuePosition(ValuePosition position) {
        yValuePosition = position;
    }

    public int getValueLineColor() {
        return valueLineColor;
    }

    public void setValueLineColor(int color) {
        valueLineColor = color;
    }

    /** Where the value line starts, in percent of the slice radius. */
    public float getValueLinePart1OffsetPercentage() {
        return valueLinePart1OffsetPercentage;
    }

    public void setValueLinePart1OffsetPercentage(float percent) {
        valueLinePart1OffsetPercentage = percent;
    }

    /** Length of the value line's first (radial) part, as a share of the radius. */
    public float getValueLinePart1Length() {
        return valueLinePart1Length;
    }

    public void setValueLinePart1Length(float length) {
        valueLinePart1Length = length;
    }

    /** Length of the value line's second (horizontal) part, as a share of the radius. */
    public float getValueLinePart2Length() {
        return valueLinePart2Length;
    }

    public void setValueLinePart2Length(float length) {
        valueLinePart2Length = length;
    }

    /** Whether the horizontal part grows so the value text clears its slice. */
    public boolean isValueLineVariableLength() {
        return valueLineVariableLength;
    }

    public void setValueLineVariableLength(boolean variable) {
        valueLineVariableLength = variable;
    }
}
