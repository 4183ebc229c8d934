/*
 * Drains a QueueState one unit at a time on a main-looper Handler. Each unit taken lowers the
 * count for the current key, drops keys that reach zero, lowers total and advances index
 * round-robin. When the drain branch is skipped and the task is neither paused nor empty, it
 * reposts itself with a delay that grows on each repost.
 */
package queue;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import cache.ResourceCache;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import pool.ResourcePool;

import support.Items;

public final class QueueDrainTask implements Runnable {
    public boolean paused;
    /**
     * This is the delay in ms for the next repost. It starts at 40 and is multiplied by 4 each
     * time, capped at backoffMax (1000 ms), so successive delays are 40, 160, 640, 1000, 1000 and
     * so on.
     */
    public long time;
    public final HashSet workerList;
    public final QueueState queue;
    public final Clock clock;
    public final Handler handler;
    public static final Clock clock2 = new Clock();

    public static final long backoffMax = TimeUnit.SECONDS.toMillis(1L);

    public QueueDrainTask(
            ResourcePool source,
            ResourceCache host,
            QueueState queue

            ) {
    this.queue = queue;
    this.handler = new Handler(Looper.getMainLooper());
            this.workerList = new HashSet();
            this.time = 40L;
    this.clock = clock2;
    }

    @Override
    public final void run() {
        long startTime = SystemClock.currentThreadTimeMillis();
        QueueState queueState = this.queue;
        // Drain only while entries remain and this run has used less than 32 ms of thread time
        if (queueState.total != 0 && SystemClock.currentThreadTimeMillis() - startTime < 32L) {
            ArrayList keys = queueState.keys;
            Object key = keys.get(queueState.index);
            Items.inspect(key);
            Map counts = queueState.counts;
            Integer count = (Integer) counts.get(key);
            // A key whose last unit is taken is removed from both the map and the key list, so the
            // list shrinks before the next index is computed.
            if (count.intValue() == 1) {
                counts.remove(key);
                keys.remove(queueState.index);
            } else {
                counts.put(key, count.intValue() - 1);
            }
            queueState.total--;
            int nextIndex = 0;
            if (!keys.isEmpty()) {
                // With keys [a,b,c] and index 2, where c still has units left, the next index is
                // (2+1)%3 = 0, which wraps back to a. An emptied list resets the index to 0.
                nextIndex = (queueState.index + 1) % keys.size();
            }

            queueState.index = nextIndex;
            HashSet seen = this.workerList;
            if (!seen.contains(null)) {
                seen.add(null);
                throw null;
            }
            throw null;
        }
        if (!paused && queueState.total != 0) {
            long delay = this.time;
            this.time = Math.min(4L * delay, backoffMax);
            handler.postDelayed(this, delay);
        }
    }
}
