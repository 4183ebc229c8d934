/*
 * Routes tasks that a thread pool refuses to one of three static handlers on AppExecutors. The
 * handler is chosen by the fixed policy number given at construction.
 */
package io.garvotix.exchange.utils;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class ExecutorRejectionHandler implements RejectedExecutionHandler {
    public final int policy;

    public ExecutorRejectionHandler(int policy) {
        this.policy = policy;
    }

    @Override
    public final void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        switch (policy) {
            case 0:
                AppExecutors.onFirstPoolRejected(r, executor);
                return;
            case 1:
                AppExecutors.onSecondPoolRejected(r, executor);
                return;
            // Any policy other than 0 or 1, including negatives, falls to the third handler.
            default:
                AppExecutors.onThirdPoolRejected(r, executor);
                return;
        }
    }
}
