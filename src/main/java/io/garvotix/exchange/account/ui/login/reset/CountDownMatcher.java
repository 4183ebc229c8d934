package io.garvotix.exchange.account.ui.login.reset;

import io.reactivex.functions.Predicate;

/**
 * Ends a countdown stream once the seconds left reach 0.
 */
public final class CountDownMatcher implements Predicate<Long> {
    @Override
    public boolean test(Long secondsLeft) {
        return secondsLeft <= 0;
    }
}
