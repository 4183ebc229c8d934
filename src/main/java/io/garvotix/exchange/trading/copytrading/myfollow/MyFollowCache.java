/*
 * Stateless class whose public constructor ignores its int and calls the private one.
 */
package io.garvotix.exchange.trading.copytrading.myfollow;

public final class MyFollowCache {
    public MyFollowCache(int ignored) {
        this();
    }

    private MyFollowCache() {
    }
}
