/*
 * Numbers each new engine worker thread in creation order.
 */
package injector;

import java.util.concurrent.ThreadFactory;

/**
 * Names the engine's worker threads "flutter-worker-0", "flutter-worker-1", ...
 */
public final class ThreadNamer implements ThreadFactory {
    private int threadId = 0;

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        // The lock keeps the read and increment together, so two threads created at once never get
        // the same number.
        synchronized (this) {
            thread.setName("flutter-worker-" + threadId++);
        }
        return thread;
    }
}
