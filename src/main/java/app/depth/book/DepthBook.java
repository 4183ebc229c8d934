/*
 * Keeps a price-level order book in two TreeMaps keyed by Double price, applies incremental ask
 * and bid updates from JSON, and detects a crossed book. updateDepth takes no lock itself;
 * subclasses call it and build their views of the maps inside the shared static LOCK. When
 * checkCrossed finds the first bid above the first ask, it logs both, calls clearBook and then the
 * subclass's onCrossed hook.
 */
package app.depth.book;

import compare.AppComparator;

import app.util.cache.ConcurrentCache;
import io.garvotix.exchange.trading.ui.entity.DepthData;
import io.garvotix.exchange.utils.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class DepthBook {

    /**
     * Static, so one monitor is shared by every DepthBook instance; clearBook and the subclasses
     * synchronize on it.
     */
    public static final Object LOCK = new Object();

    /**
     * Raw types: keys are Double prices and values are DepthData, ordered by AppComparator;
     * checkCrossed compares the first entry of asks against the first entry of bids.
     */
    public final TreeMap asks = new TreeMap(new AppComparator(25));
    public final TreeMap bids = new TreeMap(new AppComparator(26));
    /**
     * Its entries map is emptied by clearBook together with both sides.
     */
    public final ConcurrentCache cache = new ConcurrentCache();

    public abstract void onCrossed();

    /**
     * Each element of "asks" or "bids" is an array read as [price, amount]; a missing or empty
     * array leaves that side unchanged. Example: [100.5, 0] deletes level 100.5, while [100.5, 2]
     * sets its amount to 2 or creates the level.
     */
    public void updateDepth(String symbol, JSONObject depthJson) {
        double price;
        double amount;
        JSONArray asksArray = depthJson.optJSONArray("asks");
        JSONArray bidsArray = depthJson.optJSONArray("bids");

        if (asksArray != null && asksArray.length() > 0) {
            int length = asksArray.length();
            for (int i = 0; i < length; i++) {
                JSONArray askEntry = asksArray.optJSONArray(i);
                price = askEntry.optDouble(0);
                amount = askEntry.optDouble(1);
                // A zero or negative amount deletes the level; deleting an absent price does
                // nothing.
                if (amount <= 0.0d) {
                    asks.remove(Double.valueOf(price));
                } else if (asks.containsKey(price)) {
                    ((DepthData)asks.get(price)).amount = amount;
                    ((DepthData)asks.get(price)).price = price;
                } else {
                    // The primitive price autoboxes to Double, the same key type used for removal.
                    asks.put(price, new DepthData(price, amount));
                }
            }
        }
        if (bidsArray != null && bidsArray.length() > 0) {
            int bidsLength = bidsArray.length();
            for (int i = 0; i < bidsLength; i++) {
                JSONArray bidEntry = bidsArray.optJSONArray(i);
                price = bidEntry.optDouble(0);
                amount = bidEntry.optDouble(1);
                if (amount <= 0.0d) {
                    bids.remove(Double.valueOf(price));
                } else if (bids.containsKey(price)) {
                    ((DepthData)bids.get(price)).amount = amount;
                    ((DepthData)bids.get(price)).price = price;
                } else {
                    bids.put(price, new DepthData(price, amount));
                }
            }
        }
    }

    /**
     * progress = amount * 100 / maxAmount, truncated to int. For example, amount 3 against maxAmount 12 gives 25.
     * Iteration stops at the first null entry.
     */
    public static void computeProgress(ArrayList levels, double maxAmount) {
        // With maxAmount 0, a positive amount divides to infinity and casts to Integer.MAX_VALUE,
        // while 0/0 is NaN and casts to 0.
        Iterator it = levels.iterator();
        while (it.hasNext()) {
            DepthData level = (DepthData) it.next();
            if (level == null) {
                return;
            } else {
                // Not clamped: an amount above maxAmount yields more than 100, e.g. 15 against 12
                // gives 125.
                level.progress = (int) ((level.amount * 100.0d) / maxAmount);
            }
        }
    }

    public void clearBook() {
        synchronized (LOCK) {
            this.asks.size();
            this.bids.size();
            this.asks.clear();
            this.bids.clear();
            // Cached keys are dropped along with the levels they were computed from.
            this.cache.entries.clear();
        }
    }

    public final void checkCrossed() {
        // Fewer than three levels on either side skips the check.
        if (this.bids.size()<3) return;
        if (this.asks.size()<3) return;

        Map.Entry firstAsk = this.asks.firstEntry();
        Map.Entry firstBid = this.bids.firstEntry();
        // Crossed when the first bid key exceeds the first ask key, or the stored DepthData prices
        // do; e.g. first bid 101 against first ask 100 triggers it, while equal prices do not.
        if (((Double) firstBid.getKey()).doubleValue() > ((Double) firstAsk.getKey()).doubleValue() || ((DepthData) firstBid.getValue()).price > ((DepthData) firstAsk.getValue()).price) {
            LogUtil.e("ask:", "k:" + firstAsk.getKey() + "v:" + ((DepthData) firstAsk.getValue()).price);
            LogUtil.e("bid:", "k:" + firstBid.getKey() + "v:" + ((DepthData) firstBid.getValue()).price);
            // Clearing comes before onCrossed so the hook sees an empty book; in LimitedDepthBook
            // this call reaches its override, which also empties askList and bidList.
            clearBook();
            onCrossed();
        }
    }
}
