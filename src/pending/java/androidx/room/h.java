/*
 * Pairs a RoomTrackingLiveData with a kind so that one of two static helpers can run later against
 * it.
 */
package androidx.room;

/**
 * Runnable that performs one of two live data actions, selected by {@link #b}.
 */
public final class h implements Runnable {
    /**
     * Kind 0 calls a; any other value calls b.
     */
    public final int b;
    public final RoomTrackingLiveData c;

    public h(RoomTrackingLiveData roomTrackingLiveData, int kind) {
        this.b = kind;
        this.c = roomTrackingLiveData;
    }

    @Override
    public final void run() {
        int kind = this.b;
        RoomTrackingLiveData roomTrackingLiveData = this.c;
        switch (kind) {
            case 0:
                RoomTrackingLiveData.a(roomTrackingLiveData);
                return;
            default:
                RoomTrackingLiveData.b(roomTrackingLiveData);
                return;
        }
    }
}
