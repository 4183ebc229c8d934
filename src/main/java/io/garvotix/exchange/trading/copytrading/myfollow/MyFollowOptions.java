/*
 * Stateless class; its public constructor discards the int and delegates privately.
 */
package io.garvotix.exchange.trading.copytrading.myfollow;

public final class MyFollowOptions {
    public MyFollowOptions(int i) {
        this();
    }

    private MyFollowOptions() {
    }
}
