package com.ixrerex.core.model;

/** Stand-in for the liveness SDK (com.ixrerex / com.jallelor, no artifact): the member the app's dispatcher calls, handing an error to a subscriber. */
public class PublisherWithUpdate {
    public static void a(SubscriberWithUpdate subscriber, Throwable error) {
        subscriber.onError(error);
    }
}
