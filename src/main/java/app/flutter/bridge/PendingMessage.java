package app.flutter.bridge;

import java.nio.ByteBuffer;

/**
 * A message that arrived on a channel before any handler was registered for it; it waits in the
 * messenger's backlog until registerHandler hands it over.
 */
public final class PendingMessage {
    public final ByteBuffer message;
    public final int replyId;
    public final long messageId;

    public PendingMessage(ByteBuffer message, int replyId, long messageId) {
        this.message = message;
        this.replyId = replyId;
        this.messageId = messageId;
    }
}
