/*
 * Tracks round-robin drain progress over a map from keys to remaining counts. keys snapshots the
 * map's key set, index points into that list, and total starts as the sum of all counts; for
 * example, {a=2, b=1} gives a total of 3.
 */
package queue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class QueueState {
    public int index;
    public final ArrayList keys;
    public final Map counts;
    public int total;

    public QueueState(HashMap counts) {
        super();
        this.counts = counts;
        this.keys = new ArrayList(counts.keySet());
        for (Integer count : (Collection<Integer>) counts.values()) {
            this.total = this.total + count.intValue();
        }
    }
}
