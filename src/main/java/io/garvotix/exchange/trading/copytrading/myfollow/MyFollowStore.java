/*
 * Stateless class whose public int constructor just calls the private constructor.
 */
package io.garvotix.exchange.trading.copytrading.myfollow;

public final class MyFollowStore {
    public MyFollowStore(int i) {
        this();
    }

    private MyFollowStore() {
    }
}
