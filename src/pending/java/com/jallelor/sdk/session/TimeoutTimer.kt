package com.jallelor.sdk.session

import com.jallelor.sdk.utils.ExecutorFactory
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ExecutorService

/**
 * A simple utility class that facilitates scheduling a timeout with a task to be run if the
 * timeout period passes.
 */
internal class TimeoutTimer(private val timeoutMillis: Long) {
    private var timer: Timer? = null
    private val lock = Any()
    private val executor: ExecutorService = ExecutorFactory.newSingleThreadExecutor("TimeoutProcessor",
        ExecutorFactory.ThreadPriority.MEDIUM, ExecutorFactory.RejectPolicy.RUN_TASK_ONLY_IF_IDLE)

    /**
     * Schedules the timer with a task to be run when the timeout occurs. If the timer has already
     * been scheduled it is cancelled and the new task is scheduled.
     */
    fun schedule(timeoutAction: () -> Unit) {
        synchronized(lock) {
            // The lock is reentrant, so this nested call is allowed. It drops any earlier timer so
            // only the latest action can fire.
            cancel()
            // A fresh Timer is needed because a cancelled Timer cannot schedule new tasks.
            timer = Timer().apply {
                schedule(object : TimerTask() {
                    override fun run() {
                        // The action runs on the single-thread executor, not on the Timer's own
                        // thread.
                        executor.execute { timeoutAction() }
                    }
                }, timeoutMillis)
            }
        }
    }

    /**
     * Cancels the scheduled task if there is one.
     */
    fun cancel() {
        // An action already handed to the executor is not stopped by this.
        synchronized(lock) {
            timer?.cancel()
            timer = null
        }
    }
}
