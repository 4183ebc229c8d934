/*
 * Sends one answer back to Dart for the incoming message identified by replyId. The replied flag
 * makes the reply single-use: the first onReply passes the bytes to the engine, or uses the
 * empty-reply call for null, and any later call throws.
 */
package app.flutter.bridge;

import channel.codec.ByteReplyCallback;

import io.flutter.embedding.engine.FlutterJNI;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PlatformReply implements ByteReplyCallback {
    public final AtomicBoolean replied = new AtomicBoolean(false);
    public final FlutterJNI flutterJNI;
    public final int replyId;

    public PlatformReply(FlutterJNI flutterJNI, int replyId) {
        this.flutterJNI = flutterJNI;
        this.replyId = replyId;
    }

    @Override
    public void onReply(ByteBuffer bytes) {
        // getAndSet checks and marks in one atomic step, so two threads replying at once cannot
        // both get past this point.
        boolean alreadyReplied = this.replied.getAndSet(true);
        if (alreadyReplied) {
            throw new IllegalStateException("Reply already submitted");
        } else {
            if (bytes == null) {
                this.flutterJNI.invokePlatformMessageEmptyResponseCallback(this.replyId);
            } else {
                // As when sending, the buffer's position is passed as the length.
                this.flutterJNI.invokePlatformMessageResponseCallback(this.replyId, bytes, bytes.position());
            }

        }
    }
}
