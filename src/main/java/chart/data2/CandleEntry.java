/*
 * Builds one candlestick from double open, high, low, close and volume values. Prices are rounded
 * to the quote scale and volume to the base scale, and change and change percent are derived from
 * close and open. Per-index arrays of extra values are kept in an int-keyed map, and a Rect holds
 * the entry's bounds.
 */
package chart.data2;

import android.graphics.Rect;
import android.util.ArrayMap;

import com.wk.chart.adapter.AbsAdapter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.Date;

import chart.util.NumberFormatter;

public final class CandleEntry extends BaseEntry {
    public final ScaledValue open;
    public final ScaledValue high;
    public final ScaledValue low;
    public final ScaledValue close;
    public final ScaledValue volume;
    /** open, high, low, close and volume under the names the K-line screen uses (same objects). */
    public final ScaledValue openValue;
    public final ScaledValue hpValue;
    public final ScaledValue lpValue;
    public final ScaledValue closeValue;
    public final ScaledValue volumeValue;
    public final ScaledValue change;
    public final ScaledValue changePercent;
    public final ArrayMap subValues;
    /**
     * Starts as an empty Rect.
     */
    public final Rect bounds;
    public int flag;
    public String label;
    public String displayText;

    /**
     * change is close minus open, computed from their rounded floats and rounded HALF_UP to the
     * base scale with trailing zeros stripped. With change 0.5 and open 10, the ratio is 0.0500
     * and the percent is 5.0000 before formatting at the base scale.
     */
    public CandleEntry(AbsAdapter.ScaleEntry entry, double open, double high, double low, double close, double volume, Date time) {
        super(entry, time);
        this.flag = 0;
        this.bounds = new Rect();
        this.open = BaseEntry.createScaledValue(open, entry.getQuoteScale());
        this.high = BaseEntry.createScaledValue(high, entry.getQuoteScale());
        this.low = BaseEntry.createScaledValue(low, entry.getQuoteScale());
        this.close = BaseEntry.createScaledValue(close, entry.getQuoteScale());
        this.volume = BaseEntry.createScaledValue(volume, entry.getBaseScale());
        this.openValue = this.open;
        this.hpValue = this.high;
        this.lpValue = this.low;
        this.closeValue = this.close;
        this.volumeValue = this.volume;
        this.change = NumberFormatter.fromDecimal(BigDecimal.valueOf(this.close.scaledValue).subtract(BigDecimal.valueOf(this.open.scaledValue)).setScale(entry.getBaseScale(), RoundingMode.HALF_UP).stripTrailingZeros(), entry.getBaseScale());
        BigDecimal changeValue = BigDecimal.valueOf(this.change.scaledValue);
        float openValue = this.open.scaledValue;
        // A zero open price is treated as 1 to avoid dividing by zero.
        BigDecimal ratio = changeValue.divide(BigDecimal.valueOf(openValue == 0.0f ? 1.0d : openValue), 4, RoundingMode.HALF_UP);
        this.changePercent = NumberFormatter.fromDecimal(ratio.multiply(new BigDecimal(100)), entry.getBaseScale());
        this.subValues = new ArrayMap();
        // The inherited values list is ordered close, high, low, volume, and open is left out, so
        // code that indexes it depends on this order.
        this.values.addAll(Arrays.asList(this.close, this.high, this.low, this.volume));
    }

    /**
     * Returns the array that putValues stored under index, or null if nothing was stored. The int
     * is boxed as the map key.
     */
    public final ScaledValue[] getValues(int index) {
        return (ScaledValue[]) this.subValues.get(index);
    }

    public final void putValues(int index, ScaledValue... entries) {
        this.subValues.put(index, entries);
    }

    /**
     * value is read as an integer count of quote-scale units, for example 12345 at scale 2 reads
     * "123.45".
     */
    public final ScaledValue toFloatValue(float value) {
        return BaseEntry.createFloatValue(value, this.scale.getQuoteScale());
    }

    @Override
    public final String toString() {
        return "\nCandleEntry{open=" + this.open.text + ", high=" + this.high.text + ", low=" + this.low.text + ", close=" + this.close.text + ", volume=" + this.volume.text + ", time=" + this.time + '}';
    }
}
