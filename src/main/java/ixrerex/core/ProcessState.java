/*
 * Five process states; allStates builds a fresh array in declaration order.
 */
package ixrerex.core;

public enum ProcessState {
    FINISHED,
    CANCELLED,
    CREATED,
    ABORTED,
    ERROR;

    ProcessState() {
    }

    public static final ProcessState[] allStates() {
        return new ProcessState[]{FINISHED, CANCELLED, CREATED, ABORTED, ERROR};
    }
}
