/*
 * Four liveness check variants; allTypes returns a new array in declaration order.
 */
package ixrerex.core;

public enum LivenessType {
    JALLELOR_STANDARD,
    JALLELOR_PREMIUM,
    IXREREX_STANDARD,
    IXREREX_LIVENESS;

    LivenessType() {
    }

    public static final LivenessType[] allTypes() {
        return new LivenessType[]{JALLELOR_STANDARD, JALLELOR_PREMIUM, IXREREX_STANDARD, IXREREX_LIVENESS};
    }
}
