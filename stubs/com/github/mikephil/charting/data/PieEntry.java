package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's PieEntry (com.github.PhilJay:MPAndroidChart, JitPack only): one slice of
 * a pie, its value and its label.
 */
public class PieEntry extends Entry {
    private String label;

    public PieEntry(float value, String label) {
        super(0f, value);
        this.label = label;
    }

    /** The slice value (the entry's y). */
    public float getValue() {
        return getY();
    }

    public void setValue(float value) {
        setY(value);
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return "PieEntry, label: " + label + ", value: " + getY();
    }
}
