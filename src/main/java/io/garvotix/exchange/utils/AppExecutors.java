package io.garvotix.exchange.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's background executors: one thread for database and file work ({@link #diskIO()}),
 * a small pool for network work ({@link #networkIO()}).
 * <p>
 * Each pool's queue is bounded; a task the pool cannot take goes through
 * {@link ExecutorRejectionHandler} to the matching hook here, which runs it on a spare thread
 * instead of dropping it (unless the pool was shut down).
 */
public final class AppExecutors {

    private static final int DISK_QUEUE_CAPACITY = 256;
    private static final int NETWORK_THREADS = 3;
    private static final int NETWORK_QUEUE_CAPACITY = 256;

    private static volatile AppExecutors instance;
    private static volatile ExecutorService overflow;

    private final ThreadPoolExecutor diskIO;
    private final ThreadPoolExecutor networkIO;

    private AppExecutors() {
        diskIO = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(DISK_QUEUE_CAPACITY),
                new NamedThreadFactory("app-disk-io"), new ExecutorRejectionHandler(0));
        networkIO = new ThreadPoolExecutor(NETWORK_THREADS, NETWORK_THREADS, 30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(NETWORK_QUEUE_CAPACITY),
                new NamedThreadFactory("app-network-io"), new ExecutorRejectionHandler(1));
        networkIO.allowCoreThreadTimeOut(true);
    }

    public static AppExecutors getInstance() {
        AppExecutors result = instance;
        if (result == null) {
            synchronized (AppExecutors.class) {
                result = instance;
                if (result == null) {
                    result = new AppExecutors();
                    instance = result;
                }
            }
        }
        return result;
    }

    /** One thread, tasks in submission order: database reads and writes, files. */
    public Executor diskIO() {
        return diskIO;
    }

    /** A few threads for blocking network calls such as opening the websocket. */
    public Executor networkIO() {
        return networkIO;
    }

    /** Rejection hook of the disk pool (policy 0). */
    public static void onFirstPoolRejected(Runnable task, ThreadPoolExecutor executor) {
        runElsewhere(task, executor);
    }

    /** Rejection hook of the network pool (policy 1). */
    public static void onSecondPoolRejected(Runnable task, ThreadPoolExecutor executor) {
        runElsewhere(task, executor);
    }

    /** Rejection hook of any other pool that uses {@link ExecutorRejectionHandler}. */
    public static void onThirdPoolRejected(Runnable task, ThreadPoolExecutor executor) {
        runElsewhere(task, executor);
    }

    /** A full pool hands the task to a spare cached thread; a shut-down pool drops it. */
    private static void runElsewhere(Runnable task, ThreadPoolExecutor executor) {
        if (executor.isShutdown()) {
            return;
        }
        ExecutorService spare = overflow;
        if (spare == null) {
            synchronized (AppExecutors.class) {
                spare = overflow;
                if (spare == null) {
                    spare = Executors.newCachedThreadPool(new NamedThreadFactory("app-overflow"));
                    overflow = spare;
                }
            }
        }
        spare.execute(task);
    }

    private static final class NamedThreadFactory implements ThreadFactory {
        private final String prefix;
        private final AtomicInteger count = new AtomicInteger();

        NamedThreadFactory(String prefix) {
            this.prefix = prefix;
        }

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, prefix + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    }
}
