/*
 * Stand-in for the K-line chart library com.wk.chart (not served): the data adapter a ChartView
 * draws from. The first commit's chart.indicator.TechnicalIndicators extends it.
 */
package com.wk.chart.adapter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.wk.chart.enumeration.ObserverArg;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import chart.core.ChartElement;
import chart.data2.BaseEntry;
import chart.data2.CandleEntry;
import chart.data2.IndexedEntries;
import chart.format.DecimalPrecision;
import io.garvotix.exchange.utils.AppExecutors;
import series.ChartSeries;

/**
 * Holds the chart's entries (CandleEntry of chart.data2) in time order, the price and volume scales
 * they are rounded to, and the visible range's extremes. Every change is told to the observers
 * (app.chart2.ChartObserver of each ChartView) with an ObserverArg on the main thread:
 * INIT after a whole list is loaded, ADD after a candle is appended, PUSH after the last candle is
 * replaced, REFRESH when the owner changed what is drawn over the data (orders, positions).
 * <p>
 * A whole list is loaded off the main thread: the indicators are computed on the disk executor
 * (app.dispatch.DeferredActionRunnable kind 7 runs {@link #refresh} and then posts the ObserverArg to
 * {@link #handler}); until that message arrives the adapter is {@link #locked} and pushes are
 * dropped.
 */
public abstract class AbsAdapter extends Observable {

    /** Indicator definitions (spans, labels, colours) the indicators are computed with. */
    public final ChartSeries series;
    /** Price (quote) and volume (base) scales of this symbol; 4 and 4 until the owner resets them. */
    public final ScaleEntry scaleEntry = new ScaleEntry(4, 4);
    /** Number format (unit divisor and prefix) of the values the renderers print. */
    public final DecimalPrecision precision = new DecimalPrecision();

    /** Number of entries. */
    public int count;
    /** Index of the entry under the crosshair; the renderers set it while a selection is shown. */
    public int selectedIndex;
    /** Translate of the chart when the user last scrolled; ChartObserver restores it after a change. */
    public float lastOffset;
    /** Lowest low / highest high of the visible range and their indices (see updateExtremes). */
    public float minValue;
    public float maxValue;
    public int minIndex;
    public int maxIndex;
    /** True while a whole list is being loaded; pushes are dropped meanwhile. */
    public volatile boolean locked;

    private final ArrayList<BaseEntry> data = new ArrayList<>();

    /** Receives the ObserverArg ordinal of a finished load and tells the observers. */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            locked = false;
            notifyChanged(ObserverArg.getObserverArg(msg.what));
        }
    };

    public AbsAdapter(ChartSeries series) {
        this.series = series;
    }

    /** Computes the indicator values of every entry of values (into CandleEntry.putValues). */
    public abstract void computeIndicators(ChartSeries series, List<CandleEntry> values);

    /**
     * Resets the enabled modules, then walks entries [start, end) to find the extremes and lets
     * each enabled module take its range from them.
     */
    public abstract void updateExtremes(int start, int end, ArrayList<ChartElement> modules);

    /** The entry at position, or null outside 0..count-1. */
    public final synchronized BaseEntry getItem(int position) {
        if (position < 0 || position >= data.size()) {
            return null;
        }
        return data.get(position);
    }

    /** Index of the newest entry; -1 when empty. */
    public final int getLastIndex() {
        return count - 1;
    }

    /** Appends an entry (a new candle) and recomputes the indicators. */
    public final void add(BaseEntry entry) {
        synchronized (this) {
            data.add(entry);
            count = data.size();
            computeIndicators(series, (List) data);
        }
        notifyChanged(ObserverArg.ADD);
    }

    /** Replaces the entry at index (the running candle) and recomputes the indicators. */
    public final void update(int index, BaseEntry entry) {
        synchronized (this) {
            if (index < 0 || index >= data.size()) {
                return;
            }
            data.set(index, entry);
            computeIndicators(series, (List) data);
        }
        notifyChanged(ObserverArg.PUSH);
    }

    /** Drops every entry and the selection. Observers are told by the load that follows. */
    public final synchronized void clear() {
        data.clear();
        count = 0;
        selectedIndex = 0;
    }

    /**
     * Loads a whole list (history): the indicators are computed and the list put in place on the
     * disk executor, then observers get INIT on the main thread.
     */
    public final void load(List<? extends BaseEntry> entries) {
        locked = true;
        AppExecutors.getInstance().diskIO().execute(new app.dispatch.DeferredActionRunnable(this,
                new IndexedEntries(series, new ArrayList<>(entries)), 7, ObserverArg.INIT));
    }

    /** Computes the indicators of entries and makes them the adapter's data. */
    public final void refresh(ChartSeries series, List entries) {
        synchronized (this) {
            // Under the lock: a first candle added meanwhile computes with the same state.
            computeIndicators(series, entries);
            data.clear();
            data.addAll(entries);
            count = data.size();
            if (selectedIndex >= count) {
                selectedIndex = Math.max(count - 1, 0);
            }
        }
    }

    /** Tells the observers (the ChartViews) what changed. Call on the main thread. */
    public final void notifyChanged(ObserverArg arg) {
        setChanged();
        notifyObservers(arg);
    }

    /**
     * Decimal places of one symbol: quoteScale for prices, baseScale for volumes. Each entry keeps
     * the ScaleEntry it was rounded with.
     */
    public static final class ScaleEntry {
        private int quoteScale;
        private int baseScale;

        public ScaleEntry(int quoteScale, int baseScale) {
            this.quoteScale = quoteScale;
            this.baseScale = baseScale;
        }

        public int getQuoteScale() {
            return quoteScale;
        }

        public int getBaseScale() {
            return baseScale;
        }

        public void reset(int quoteScale, int baseScale) {
            this.quoteScale = quoteScale;
            this.baseScale = baseScale;
        }
    }
}
