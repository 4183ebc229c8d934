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

/**
 * Asks and bids are TreeMaps of DepthData keyed by price. When their first entries cross,
 * subclasses are told through onCrossed.
 */
public abstract class DepthBook {

    /**
     * This lock is static, so every book instance shares this one monitor for map and list access.
     */
    public static final Object LOCK = new Object();

    public final TreeMap asks = new TreeMap(new AppComparator(25));
    public final TreeMap bids = new TreeMap(new AppComparator(26));
    public final ConcurrentCache cache = new ConcurrentCache();

    public abstract void onCrossed();

    /**
     * Each entry is a [price, amount] array. An amount of zero or less deletes that price;
     * otherwise the level is updated in place or added.
     */
    public void updateDepth(String str, JSONObject jSONObject) {
        double dOptDouble;
        double dOptDouble2;
        JSONArray jSONArrayOptJSONArray = jSONObject.optJSONArray("asks");
        JSONArray jSONArrayOptJSONArray2 = jSONObject.optJSONArray("bids");

        if (jSONArrayOptJSONArray != null && jSONArrayOptJSONArray.length() > 0) {
            int length = jSONArrayOptJSONArray.length();
            for (int i = 0; i < length; i++) {
                JSONArray jSONArrayOptJSONArray3 = jSONArrayOptJSONArray.optJSONArray(i);
                dOptDouble = jSONArrayOptJSONArray3.optDouble(0);
                dOptDouble2 = jSONArrayOptJSONArray3.optDouble(1);
                TreeMap treeMap = this.asks;
                if (dOptDouble2 <= 0.0d) {
                    treeMap.remove(Double.valueOf(dOptDouble));
                } else if (treeMap.containsKey(dOptDouble)) {
                    ((DepthData)treeMap.get(dOptDouble)).amount = dOptDouble2;
                    ((DepthData)treeMap.get(dOptDouble)).price = dOptDouble;
                } else {
                    treeMap.put(dOptDouble, new DepthData(dOptDouble, dOptDouble2));
                }
            }
        }
        if (jSONArrayOptJSONArray2 != null && jSONArrayOptJSONArray2.length() > 0) {
            int length2 = jSONArrayOptJSONArray2.length();
            for (int i2 = 0; i2 < length2; i2++) {
                JSONArray jSONArrayOptJSONArray4 = jSONArrayOptJSONArray2.optJSONArray(i2);
                dOptDouble = jSONArrayOptJSONArray4.optDouble(0);
                dOptDouble2 = jSONArrayOptJSONArray4.optDouble(1);
                TreeMap treeMap2 = this.bids;
                if (dOptDouble2 <= 0.0d) {
                    treeMap2.remove(Double.valueOf(dOptDouble));
                } else if (treeMap2.containsKey(dOptDouble)) {
                    ((DepthData)treeMap2.get(dOptDouble)).amount = dOptDouble2;
                    ((DepthData)treeMap2.get(dOptDouble)).price = dOptDouble;
                } else {
                    treeMap2.put(dOptDouble, new DepthData(dOptDouble, dOptDouble2));
                }
            }
        }
    }

    /**
     * progress = amount * 100 / d, truncated to int. For example, amount 3 against d 12 gives 25.
     * Iteration stops at the first null entry.
     */
    public static void computeProgress(ArrayList arrayList, double d) {
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            DepthData depthDataV = (DepthData) it.next();
            if (depthDataV == null) {
                return;
            } else {
                depthDataV.progress = (int) ((depthDataV.amount * 100.0d) / d);
            }
        }
    }

    public void clearBook() {
        synchronized (LOCK) {
            this.asks.size();
            this.bids.size();
            this.asks.clear();
            this.bids.clear();
            this.cache.entries.clear();
        }
    }

    /**
     * The check is skipped unless each side has at least 3 levels. clearBook takes LOCK again,
     * which works from a holder because Java monitors are reentrant.
     */
    public final void checkCrossed() {
        if (this.bids.size()<3) return;
        if (this.asks.size()<3) return;

        Map.Entry entryFirstEntry = this.asks.firstEntry();
        Map.Entry entryFirstEntry2 = this.bids.firstEntry();
        // The first entries are compared both by map key and by stored price. Either one showing
        // the bid above the ask wipes the book.
        if (((Double) entryFirstEntry2.getKey()).doubleValue() > ((Double) entryFirstEntry.getKey()).doubleValue() || ((DepthData) entryFirstEntry2.getValue()).price > ((DepthData) entryFirstEntry.getValue()).price) {
            LogUtil.e("ask:", "k:" + entryFirstEntry.getKey() + "v:" + ((DepthData) entryFirstEntry.getValue()).price);
            LogUtil.e("bid:", "k:" + entryFirstEntry2.getKey() + "v:" + ((DepthData) entryFirstEntry2.getValue()).price);
            clearBook();
            onCrossed();
        }
    }
}
