package chart.data;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the entry list of a pie data set, tracks its y range, and supports x lookups by binary
 * search. The constructor replaces a null list with an empty one, scans the entries once for min
 * and max y, and sets pie display defaults. Every x lookup assumes the entries are sorted by
 * ascending x. getEntriesForXValue returns all entries with exactly that x. getEntryIndexForXValue
 * finds the nearest x, applies rounding, and can pick among equal x values by y.
 */
public final class PieDataSetModel extends BaseDataSet {
    public List values = null;
    /**
     * The min and max fields start at opposite extremes so that the first value compared replaces
     * them. updateMinMax changes only the y pair, so xMin and xMax keep their starting values
     * here.
     */
    public float xMax;
    public float xMin;
    public float yMax;
    public float yMin;
    public float sliceSpace;
    public float valueTextSize;
    public final PieDataSet.ValuePosition defaultYValuePosition;
    public PieDataSet.ValuePosition xValuePosition;
    public boolean drawValues;
    public int valueTextColor;
    public final float sliceShift;
    public float valueLineOffsetPercent;
    public float valueLinePart1Length;
    public float valueLinePart2Length;
    public final boolean valueLineVariableLength;

    public PieDataSetModel(ArrayList list) {
        super(0);
        this.yMax = -3.4028235E38F;
        this.yMin = Float.MAX_VALUE;
        this.xMax = -3.4028235E38F;
        this.xMin = Float.MAX_VALUE;
        // The caller's list is stored by reference, so later changes to it show up in this data
        // set.
        this.values = list;
        if (this.values == null) {
            this.values = new ArrayList();
        }
        List entries = this.values;
        if (entries != null && !entries.isEmpty()) {
            this.yMax = -3.4028235E38F;
            this.yMin = Float.MAX_VALUE;
            this.xMax = -3.4028235E38F;
            this.xMin = Float.MAX_VALUE;

            for (Entry entry : (List<Entry>) entries) {
                // Null elements are skipped. A non-null element that is not a PieEntry throws
                // ClassCastException here.
                PieEntry pieEntry = (PieEntry) entry;
                if (pieEntry == null) {
                    continue;
                }

                this.updateMinMax(pieEntry);
            }
        }

        this.sliceSpace = 0.0F;
        this.valueTextSize = 18.0F;
        this.defaultYValuePosition = PieDataSet.ValuePosition.INSIDE_SLICE;
        // xValuePosition starts equal to the final default, INSIDE_SLICE, but can be reassigned.
        this.xValuePosition = this.defaultYValuePosition;
        this.drawValues = false;
        this.valueTextColor = -16777216;
        this.sliceShift = 1.0F;
        this.valueLineOffsetPercent = 75.0F;
        this.valueLinePart1Length = 0.3F;
        this.valueLinePart2Length = 0.4F;
        this.valueLineVariableLength = true;
    }

    /**
     * Widens the y range to include the entry. Example: y values 3, 7 and 5 leave yMin 3 and yMax
     * 7.
     */
    public final void updateMinMax(Entry entry) {
        if (entry.getY() < this.yMin) {
            this.yMin = entry.getY();
        }

        if (entry.getY() > this.yMax) {
            this.yMax = entry.getY();
        }
    }

    /**
     * Matches x by exact float equality and returns an empty list when nothing matches or the list
     * is empty, because high starts at -1 and the loop never runs.
     */
    public final ArrayList getEntriesForXValue(float xValue) {
        ArrayList result = new ArrayList();
        List entries = this.values;
        int low = 0;
        int high = entries.size() - 1;

        // Binary search over entries sorted by x, then collect every entry sharing the matched x.
        while (low <= high) {
            int mid = (high + low) / 2;
            Entry entry = (Entry) entries.get(mid);
            if (xValue == entry.getX()) {
                // A hit may land in the middle of a run of equal x values, so this walks back to
                // the first one. Example: with xs 1, 2, 2, 2, 5 and x 2, mid 2 matches, moves back
                // to 1, and indices 1 to 3 are collected.
                while (mid > 0) {
                    if (((Entry) entries.get(mid - 1)).getX() != xValue) {
                        break;
                    }

                    --mid;
                }

                int size = entries.size();

                for (int index = mid; index < size; ++index) {
                    Entry match = (Entry) entries.get(index);
                    if (match.getX() != xValue) {
                        break;
                    }

                    result.add(match);
                }

                return result;
            }

            // Move right when the target is larger and left otherwise; the result is correct only
            // if the list is sorted.
            if (xValue > entry.getX()) {
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }

        return result;
    }

    public final int getEntryCount() {
        return this.values.size();
    }

    public final Entry getEntryForIndex(int index) {
        return (Entry) this.values.get(index);
    }

    /**
     * Uses CLOSEST rounding, so the nearest x is chosen from either side.
     */
    public final Entry getEntryForXValue(float xValue, float closestToY) {
        return this.getEntryForXValueRounded(xValue, closestToY, DataSet.Rounding.CLOSEST);
    }

    public final Entry getEntryForXValueRounded(float xValue, float closestToY, DataSet.Rounding rounding) {
        int index = this.getEntryIndexForXValue(xValue, closestToY, rounding);
        // An index of -1 means an empty list, and null is returned.
        return index > -1 ? (Entry) this.values.get(index) : null;
    }

    /**
     * Returns -1 for an empty list. The loop compares mid with mid + 1 and keeps the half holding
     * the nearer x. Example: xs 0, 10, 20 with x 12 narrows to index 1 (x 10).
     */
    public final int getEntryIndexForXValue(float xValue, float closestToY, DataSet.Rounding rounding) {
        int closest = -1;
        List entries = this.values;
        if (entries != null && !entries.isEmpty()) {
            int low = 0;
            closest = entries.size() - 1;

            while (low < closest) {
                int mid = (low + closest) / 2;
                float midDistance = ((Entry) entries.get(mid)).getX() - xValue;
                int next = mid + 1;
                float nextDistance = ((Entry) entries.get(next)).getX() - xValue;
                float midAbs = Math.abs(midDistance);
                float nextAbs = Math.abs(nextDistance);
                if (nextAbs < midAbs) {
                    low = next;
                } else if (midAbs < nextAbs) {
                    closest = mid;
                } else if ((double) midDistance >= 0.0) {
                    closest = mid;
                } else if ((double) midDistance < 0.0) {
                    low = next;
                }
            }

            if (closest != -1) {
                float closestXValue = ((Entry) entries.get(closest)).getX();
                // Rounding moves one step toward the requested side when the nearest x falls on
                // the wrong side. In the xs 0, 10, 20 example, UP turns index 1 into 2, while DOWN
                // keeps 1 because 10 is not above 12.
                if (rounding == DataSet.Rounding.UP) {
                    if (closestXValue < xValue && closest < entries.size() - 1) {
                        ++closest;
                    }
                } else if (rounding == DataSet.Rounding.DOWN && closestXValue > xValue && closest > 0) {
                    --closest;
                }

                // A NaN closestToY turns off the y tie-break.
                if (Float.isNaN(closestToY)) {
                    return closest;
                }

                // Steps back to the first entry of the run of equal x values so the y scan covers
                // the whole run.
                while (closest > 0 && ((Entry) entries.get(closest - 1)).getX() == closestXValue) {
                    --closest;
                }

                // Among entries with the same x, pick the one whose y is nearest to closestToY.
                float closestYValue = ((Entry) entries.get(closest)).getY();
                int index = closest;

                while (true) {
                    ++index;
                    if (index >= entries.size()) {
                        return closest;
                    }

                    Entry entry = (Entry) entries.get(index);
                    if (entry.getX() != closestXValue) {
                        return closest;
                    }

                    // The strict comparison keeps the earlier entry when two y values are equally
                    // near.
                    if (Math.abs(entry.getY() - closestToY) < Math.abs(closestYValue - closestToY)) {
                        closestYValue = entry.getY();
                        closest = index;
                    }
                }
            }
        }

        return closest;
    }

    public final int getEntryIndex(Entry entry) {
        // Uses the list's indexOf, so it matches by equals and returns -1 when the entry is
        // absent.
        return this.values.indexOf(entry);
    }

    public final String describeDataSet() {
        StringBuffer buffer = new StringBuffer();
        StringBuffer header = new StringBuffer();
        String name = this.label;
        // A null label prints as empty. The header gives the label and the entry count, followed
        // by a newline and then each entry with a trailing space.
        String headerText = "DataSet, label: " + (name == null ? "" : name) + ", entries: " + this.values.size() + "\n";
        buffer.append(header.append(headerText).toString());

        for (int index = 0; index < this.values.size(); ++index) {
            Entry entry = (Entry) this.values.get(index);
            buffer.append(entry.toString() + " ");
        }

        return buffer.toString();
    }

    @Override
    public final String toString() {
        return this.describeDataSet();
    }
}
