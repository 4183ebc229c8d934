/*
 * Stateless class; the public int constructor only delegates to the private constructor.
 */
package io.garvotix.exchange.trading.copytrading.myfollow;

public final class MyFollowConstants {
    public MyFollowConstants(int i) {
        this();
    }

    private MyFollowConstants() {
    }
}
