/*
 * Starts a fresh QueueDrainTask for a batch of items and replaces any stored task. schedule pauses
 * the previous task, reads the max sizes of the host cache and the resource pool, builds a
 * QueueState from a count map and posts the new task through MainThread.post. When called with no
 * items, the count map is empty, so the new QueueState has a total of 0.
 */
package queue;

import cache.ResourceCache;

import com.bumptech.glide.load.DecodeFormat;

import io.flutter.plugin.platform.n;

import java.util.HashMap;

import pool.ResourcePool;

import util.MainThread;
import util.SizedResourceCache;

public final class QueueScheduler {
    public QueueDrainTask task;
    public final ResourceCache host;
    public final ResourcePool source;

    public QueueScheduler(
            ResourceCache host,
            ResourcePool source,
            DecodeFormat decodeFormat
    ) {
        super();
        this.host = host;
        this.source = source;
    }

    public final void schedule(QueueItem... items) {
        QueueDrainTask queueDrainTask = this.task;
        // Pausing does not cancel a run already queued on the handler; it only stops the old task
        // from posting itself again.
        if (queueDrainTask != null && !queueDrainTask.paused) {
            queueDrainTask.paused = true;
        }

        int length = items.length;
        n[] handles = new n[length];
        if (items.length > 0) {
            QueueItem first = items[0];
            throw null;
        }
        ResourceCache host = this.host;
        ResourcePool source = this.source;
        // host must be a SizedResourceCache, because any other ResourceCache fails this cast with
        // a ClassCastException.
        SizedResourceCache sizedCache = (SizedResourceCache) host;
        sizedCache.getMaxSize();
        synchronized(sizedCache){
        }
        source.getMaxSize();
        if (length > 0) {
            n handle = handles[0];
            throw null;
        }
        HashMap counts = new HashMap();
        if (length > 0) {
            n handle = handles[0];
            throw null;
        }
        QueueState queueState = new QueueState(counts);
        QueueDrainTask newTask = new QueueDrainTask(source, host, queueState);
        // The field now points at the new task, so the next schedule call pauses this one instead
        // of the old one.
        this.task = newTask;
        MainThread.post(newTask);
    }
}
