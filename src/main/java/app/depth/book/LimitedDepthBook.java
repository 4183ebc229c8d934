package app.depth.book;

import compare.AppComparator;

import io.garvotix.exchange.kline.util.DepthType;
import io.garvotix.exchange.trading.ui.entity.DepthData;

import java.lang.ref.SoftReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import app.util.cache.ConcurrentCache;
import precision.DecimalPrecision;

/**
 * LimitedDepthBook extends the DepthBook to provide a depth of market (DOM) order book visualization
 * that is limited in depth. This class also handles updating the asks and bids at a specific time interval,
 * avoiding overly frequent updates.
 */
public abstract class LimitedDepthBook extends DepthBook {
    /**
     * scale is both the grouping depth passed to fillLevels and the rounding scale used by
     * hasOrder.
     */
    public int scale = 0;
    /**
     * This is the number of rows each published list holds after trimLevels.
     */
    public int limit = 6;
    public DepthType depthType = DepthType.DEF;
    public DecimalPrecision scaleProvider;
    /**
     * hasOrder matches level prices against this set to fill DepthData.hasOrder.
     */
    public HashSet orderPrices = new HashSet<Double>();
    public long lastUpdateTime = 0;
    /**
     * When set, rebuild runs even while either side has 4 or fewer levels.
     */
    public boolean forceUpdate = false;

    public volatile ArrayList<DepthData> askList = new ArrayList(21);
    public volatile ArrayList<DepthData> bidList = new ArrayList(21);

    /**
     * Callback method invoked when the asks list is updated.
     * @param list The updated list of ask order data.
     */
    public abstract void onAsksUpdated(ArrayList list);

    /**
     * Callback method invoked when the bids list is updated.
     * @param list The updated list of bid order data.
     */
    public abstract void onBidsUpdated(ArrayList list);

    /**
     * Updates the order book depth with the given symbol and depth data.
     * It updates the underlying depth data in {@link DepthBook} and refreshes the asks and bids list
     * at most once every 700ms, unless one of the lists is empty.
     *
     * @param symbol The trading symbol.
     * @param depthJson The depth data in JSON format.
     */
    @Override
    public final void updateDepth(String symbol, JSONObject depthJson) {
        synchronized (DepthBook.LOCK) {
            super.updateDepth(symbol, depthJson);
            // Example: updates at 0, 300 and 800 ms rebuild at 0 and 800. The 300 ms change is
            // merged into the maps and first shown at 800.
            if (this.lastUpdateTime == 0 || System.currentTimeMillis() - this.lastUpdateTime > 700 || this.askList.isEmpty() || this.bidList.isEmpty()) {
                rebuild();
                // Crossing is checked after the lists are rebuilt, so a crossed book can be
                // published once before it is cleared.
                checkCrossed();
                this.lastUpdateTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * Clears both the asks and bids lists and resets the depth book.
     */
    @Override
    public final void clearBook() {
        // super.clearBook takes and releases LOCK by itself. The lists are then cleared in a
        // second locked block.
        super.clearBook();
        synchronized (DepthBook.LOCK) {
            ArrayList<DepthData> askRows = this.askList;
            if (askRows != null) {
                askRows.clear();
            }
            ArrayList<DepthData> bidRows = this.bidList;
            if (bidRows != null) {
                bidRows.clear();
            }
        }
    }

    /**
     * Fills a list with depth data for either the asks or bids order book.
     *
     * @param depth The price scale to group levels by.
     * @param limit The maximum number of entries to include.
     * @param isAsk True for asks list, false for bids list.
     * @param resultList The list to be filled with depth data.
     */
    public final void fillLevels(int depth, int limit, boolean isAsk, ArrayList resultList) {
        TreeMap levelMap;
        if (isAsk) {
            levelMap = this.asks;
        } else {
            levelMap = this.bids;
        }
        if (levelMap.isEmpty()) {
            return;
        }
        DecimalPrecision decimalPrecision = this.scaleProvider;
        double maxAmount = 0.0d;
        // Raw levels are used when there is no scaleProvider or when depth equals its precision.
        // Any other depth merges levels into grouped prices.
        boolean useRawLevels = decimalPrecision == null || depth == decimalPrecision.getPrecision();
        if (useRawLevels) {
            Iterator it = levelMap.values().iterator();
            while (it.hasNext()) {
                if (resultList.size() >= limit) {
                    break;
                }
                DepthData depthData = (DepthData) it.next();
                // Levels with zero amount or zero price are dropped from the book instead of being
                // shown.
                if (depthData.amount != 0.0d && depthData.price != 0.0d) {
                    maxAmount = Math.max(maxAmount, depthData.amount);
                    depthData.hasOrder = hasOrder(depthData.price, isAsk, true);
                    resultList.add(depthData);
                } else {
                    it.remove();
                }
            }
        } else {
            TreeMap treeMap = new TreeMap(isAsk ? new AppComparator(25) : new AppComparator(26));
            Iterator keyIterator = levelMap.keySet().iterator();
            while (keyIterator.hasNext()) {
                // The size check runs before adding, so up to limit + 1 grouped levels can be
                // collected. trimLevels cuts the surplus.
                if (treeMap.size() > limit) {
                    break;
                }
                Double rawPrice = (Double) keyIterator.next();
                DepthData rawLevel = (DepthData) levelMap.get(rawPrice);
                ConcurrentCache concurrentCache = this.cache;
                concurrentCache.getClass();
                // Cache lookups are keyed by this int alone, so levels that give the same value
                // share one grouped key.
                int hashCode = rawLevel.getHashCode(depth, isAsk);
                ConcurrentHashMap entries = concurrentCache.entries;
                // Grouped keys are cached behind soft references and recomputed once collected
                Double cachedKey;
                if (entries.containsKey(hashCode)) {
                    cachedKey = (Double) ((SoftReference) entries.get(hashCode)).get();
                    if (cachedKey == null) {
                        cachedKey = rawLevel.getKeyWithDeep(depth, isAsk);
                        entries.put(hashCode, new SoftReference(cachedKey));
                    }
                } else {
                    cachedKey = rawLevel.getKeyWithDeep(depth, isAsk);
                    entries.put(hashCode, new SoftReference(cachedKey));
                }
                double groupedPrice = cachedKey;
                if (treeMap.containsKey(Double.valueOf(groupedPrice))) {
                    DepthData groupedLevel = (DepthData) treeMap.get(Double.valueOf(groupedPrice));
                    // Raw levels that land in one group add their amounts. The group's hasOrder
                    // reflects the last raw level merged.
                    groupedLevel.amount += rawLevel.amount;
                    maxAmount = Math.max(maxAmount, groupedLevel.amount);
                    groupedLevel.hasOrder = hasOrder(rawPrice.doubleValue(), isAsk, false);
                } else {
                    treeMap.put(Double.valueOf(groupedPrice), new DepthData(groupedPrice, rawLevel.amount, hasOrder(rawPrice.doubleValue(), isAsk, false)));
                    maxAmount = Math.max(maxAmount, rawLevel.amount);
                }
            }
            resultList.addAll(treeMap.values());
        }
        // maxAmount is the largest amount among the collected rows, so that row gets progress 100.
        DepthBook.computeProgress(resultList, maxAmount);
        if (isAsk) {
            // Asks are reversed after progress is set, so the ask list runs opposite to the map's
            // order.
            Collections.reverse(resultList);
        }
    }

    /**
     * Trims the size of the list to the defined limit, adding placeholder entries if needed.
     *
     * @param list The list to trim.
     * @param insertFirst True if placeholders should be added to the start.
     */
    public final void trimLevels(ArrayList list, boolean insertFirst) {
        // Short lists are padded with (0, 0) rows: at the front for asks, at the end for bids.
        // With limit 6 and 4 asks, two placeholders go to index 0.
        if (list.size() < this.limit) {
            int padCount = this.limit - list.size();
            for (int i = 0; i < padCount; i++) {
                if (insertFirst) {
                    list.add(0, new DepthData(0.0d, 0.0d));
                } else {
                    list.add(new DepthData(0.0d, 0.0d));
                }
            }
        } else if (list.size() > this.limit) {
            // An ask list that is too long loses size - limit rows from the front.
            int size = list.size();
            for (int index = this.limit; index < size; index++) {
                if (insertFirst) {
                    list.remove(0);
                } else {
                    list.remove(index);
                }
            }
        }
    }

    /**
     * Checks if the given price exists within the order prices set.
     *
     * @param price The price to check.
     * @param isAsk Whether the price corresponds to an ask order.
     * @param equals If true, the price is compared without rounding it to the scale.
     * @return True if the price is found in the orderPrices, false otherwise.
     */
    public final boolean hasOrder(double price, boolean isAsk, boolean equals) {
        HashSet set = this.orderPrices;
        // With no order prices, no row is marked.
        if (set != null && !set.isEmpty()) {
            Iterator<Double> it = this.orderPrices.iterator();
            double scaledPrice = price;
            // Grouped rows compare a rounded price: ROUND_UP (0) for asks and ROUND_DOWN (1) for
            // bids. At scale 2, an ask at 1.231 becomes 1.24 and a bid at 1.239 becomes 1.23.
            // Matching then uses exact double equality.
            if (!equals) {
                if (isAsk) {
                    scaledPrice = BigDecimal.valueOf(price).setScale(this.scale, 0).doubleValue();
                } else {
                    scaledPrice = BigDecimal.valueOf(price).setScale(this.scale, 1).doubleValue();
                }
            }
            while (it.hasNext()) {
                if (it.next().doubleValue() == scaledPrice) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Rebuilds the asks and bids order book if depth conditions are met.
     */
    public final void rebuild() {
        // Unless forceUpdate is set, nothing is published while either side has 4 or fewer levels.
        if (asks.size() <= 4 || bids.size() <= 4) {
            if (!this.forceUpdate) {
                return;
            }
        }
        DepthType depthType = this.depthType;
        // DEF rebuilds both sides, BID only bids, and any other type only asks. Each list is
        // cleared and refilled in place, so the callbacks always receive the same list objects.
        if (depthType == DepthType.DEF) {
            int askDepth = this.scale;
            this.askList.clear();
            ArrayList askRows = this.askList;
            fillLevels(askDepth, this.limit, true, askRows);
            trimLevels(this.askList, true);
            onAsksUpdated(this.askList);
            int bidDepth = this.scale;
            this.bidList.clear();
            ArrayList bidRows = this.bidList;
            fillLevels(bidDepth, this.limit, false, bidRows);
            trimLevels(this.bidList, false);
            onBidsUpdated(this.bidList);
        } else if (depthType == DepthType.BID) {
            int depth = this.scale;
            this.bidList.clear();
            ArrayList bidRows = this.bidList;
            fillLevels(depth, this.limit, false, bidRows);
            trimLevels(this.bidList, false);
            onBidsUpdated(this.bidList);
        } else {
            int depth = this.scale;
            this.askList.clear();
            ArrayList askRows = this.askList;
            fillLevels(depth, this.limit, true, askRows);
            trimLevels(this.askList, true);
            onAsksUpdated(this.askList);
        }
    }

    /**
     * Rebuilds the lists while holding the book lock.
     */
    public final void refresh() {
        // This rebuilds without merging new data or running the crossing check.
        synchronized (DepthBook.LOCK) {
            rebuild();
        }
    }
}
