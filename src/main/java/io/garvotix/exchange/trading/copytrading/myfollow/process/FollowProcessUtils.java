/*
 * Stateless class; its public int constructor only delegates to the private constructor.
 */
package io.garvotix.exchange.trading.copytrading.myfollow.process;

public final class FollowProcessUtils {
    public FollowProcessUtils(int i) {
        this();
    }

    private FollowProcessUtils() {
    }
}
