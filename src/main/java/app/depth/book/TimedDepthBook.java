package app.depth.book;

import io.garvotix.exchange.trading.ui.entity.DepthData;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * TimedDepthBook is a specialized {@link DepthBook} that throttles snapshot updates
 * to once every 2 seconds. It builds sorted lists of asks and bids, computes their
 * progress bars for display, and publishes results through {@link #onSnapshot}.
 */
public abstract class TimedDepthBook extends DepthBook {

    /**
     * Only the first entries feed maxAmount in buildAsks and buildBids, but every level is still
     * returned.
     */
    public final int maxDepth = 20;
    public long lastPushTime = 0L;

    /**
     * Callback delivering freshly-built ask/bid lists at most once per 2 seconds.
     */
    public abstract void onSnapshot(ArrayList asks, ArrayList bids);

    @Override
    public final void updateDepth(String symbol, JSONObject depthJson) {
        // The first update publishes at once because lastPushTime starts at 0. Changes inside the
        // 2 s window are merged but are only published when a later update arrives.
        super.updateDepth(symbol, depthJson);
        synchronized (LOCK) {
            if (System.currentTimeMillis() - this.lastPushTime < 2_000L) {
                return;
            }
            onSnapshot(buildAsks(), buildBids());
            this.lastPushTime = System.currentTimeMillis();
        }
    }

    public final ArrayList buildAsks() {
        ArrayList levels = new ArrayList();
        double maxAmount = 0.0d;
        Iterator it = this.asks.keySet().iterator();
        while (it.hasNext()) {
            DepthData depthDataV = (DepthData) this.asks.get(it.next());
            // The size check runs before adding, so the first 20 asks set the maximum, as in
            // buildBids. Deeper levels can get progress above 100.
            if (depthDataV.amount > maxAmount && levels.size() < this.maxDepth) {
                maxAmount = depthDataV.amount;
            }
            levels.add(depthDataV);
        }
        computeProgress(levels, maxAmount);
        return levels;
    }

    public final ArrayList buildBids() {
        ArrayList levels = new ArrayList();
        double maxAmount = 0.0d;
        Iterator it = this.bids.keySet().iterator();
        while (it.hasNext()) {
            DepthData depthDataV = (DepthData) this.bids.get(it.next());
            levels.add(depthDataV);
            if (depthDataV.amount > maxAmount && levels.size() <= this.maxDepth) {
                maxAmount = depthDataV.amount;
            }
        }
        computeProgress(levels, maxAmount);
        return levels;
    }
}
