/*
 * Stateless class whose public constructor ignores its int and calls the private one.
 */
package io.garvotix.exchange.trading.copytrading.myfollow.process;

public final class FollowProcessHelper {
    public FollowProcessHelper(int i) {
        this();
    }

    private FollowProcessHelper() {
    }
}
