package com.ixrerex.core.model;

/** Stand-in for the liveness SDK (com.ixrerex / com.jallelor, no artifact): a receiver of a publisher's values and errors. */
public interface Subscriber {
    void onNext(Object value);

    void onError(Throwable error);
}
