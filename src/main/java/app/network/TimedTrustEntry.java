package app.network;

/**
 * A trust entry that is due to be synced again: the time of its next sync and the period between
 * syncs, both in milliseconds.
 */
public final class TimedTrustEntry {

    /** Period between two syncs: one day. */
    public static final long DEFAULT_INTERVAL = 24L * 60 * 60 * 1000;

    public long interval;
    public long nextSyncDate;

    public TimedTrustEntry() {
        this.interval = DEFAULT_INTERVAL;
        this.nextSyncDate = System.currentTimeMillis() + DEFAULT_INTERVAL;
    }

    public long getInterval() {
        return interval;
    }

    public long getNextSyncDate() {
        return nextSyncDate;
    }
}
