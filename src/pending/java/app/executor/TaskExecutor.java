/*
 * Wraps a ThreadPoolExecutor with no core threads and a thread limit of Integer.MAX_VALUE. The
 * SynchronousQueue hands each task straight to a thread, starting a new one when none is idle, and
 * idle threads end after 60 seconds.
 */
package app.executor;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import threads.ExecutorHandler;

public final class TaskExecutor {

    public final ThreadPoolExecutor executor;

    public TaskExecutor(ExecutorHandler handler) {
        executor = new ThreadPoolExecutor(
                0,
                Integer.MAX_VALUE,
                60,
                TimeUnit.SECONDS,
                new SynchronousQueue<>(),
                handler);
    }
}
