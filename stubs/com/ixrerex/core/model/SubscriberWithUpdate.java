package com.ixrerex.core.model;

/** Stand-in for the liveness SDK (com.ixrerex / com.jallelor, no artifact): a subscriber of a publisher with updates. */
public interface SubscriberWithUpdate extends Subscriber {
}
