package ixrerex.core;

import com.ixrerex.core.model.Subscriber;

/** Stand-in for the liveness SDK (com.ixrerex / com.jallelor, no artifact): hands a value or an error to a subscriber. */
public final class p1_2 {
    private p1_2() {
    }

    public static void a(Subscriber subscriber, Throwable error) {
        subscriber.onError(error);
    }

    public static void a(Subscriber subscriber, Object value) {
        subscriber.onNext(value);
    }
}
