package countdown;

import io.reactivex.functions.Function;

/**
 * Turns the elapsed-seconds tick of an interval into the seconds left: with 60 total, tick 0
 * gives 60 and tick 60 gives 0.
 */
public final class CountDownMapper implements Function<Long, Long> {
    private final long totalSeconds;

    public CountDownMapper(long totalSeconds) {
        this.totalSeconds = totalSeconds;
    }

    @Override
    public Long apply(Long elapsed) {
        return totalSeconds - elapsed;
    }
}
