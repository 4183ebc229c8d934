package db;

/**
 * One key event handed to several responders. pendingCount counts the replies still awaited and
 * anyHandled whether a responder took the event; after the last reply, an event no responder took
 * goes to callback.onUnhandled.
 */
public final class DialogChooseAmountTypeCompanion {
    /** Receives an event that no responder handled. */
    public interface UnhandledCallback {
        void onUnhandled(Object event);
    }

    public int pendingCount;
    public boolean anyHandled;
    public final Object value;
    public final UnhandledCallback callback;

    public DialogChooseAmountTypeCompanion(Object event, int responderCount, UnhandledCallback callback) {
        this.value = event;
        this.pendingCount = responderCount;
        this.anyHandled = false;
        this.callback = callback;
    }
}
