package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's DataSet (com.github.PhilJay:MPAndroidChart, JitPack only): a labelled list
 * of entries.
 */
public abstract class DataSet<T extends Entry> {

    /** Which neighbour a lookup by x takes when no entry has that x exactly. */
    public enum Rounding {
        UP,
        DOWN,
        CLOSEST
    }

    private final List<T> entries;
    private final String label;

    protected DataSet(List<T> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
    }

    public List<T> getEntries() {
        return entries;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public T getEntryForIndex(int index) {
        return entries.get(index);
    }

    public String getLabel() {
        return label;
    }
}
