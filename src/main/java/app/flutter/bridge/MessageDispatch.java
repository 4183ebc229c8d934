package app.flutter.bridge;

import android.util.Log;

import androidx.tracing.Trace;

import app.util2.TextUtils2;

import java.nio.ByteBuffer;

/**
 * Runs one incoming message through the handler registered for its channel and ends the async trace
 * section scheduleHandler opened. Without a handler, or when the handler throws, the message is
 * answered empty so the sender's reply callback still runs once.
 */
public final class MessageDispatch implements Runnable {
    public final DartMessenger messenger;
    public final String channel;
    public final int replyId;
    public final HandlerEntry entry;
    public final ByteBuffer message;
    public final long messageId;

    public MessageDispatch(DartMessenger messenger, String channel, int replyId, HandlerEntry entry,
            ByteBuffer message, long messageId) {
        this.messenger = messenger;
        this.channel = channel;
        this.replyId = replyId;
        this.entry = entry;
        this.message = message;
        this.messageId = messageId;
    }

    @Override
    public void run() {
        Trace.endAsyncSection(TextUtils2.truncate("PlatformChannel ScheduleHandler on " + channel), replyId);
        Trace.beginSection(TextUtils2.truncate("DartMessenger#handleMessageFromDart on " + channel));
        try {
            if (entry == null) {
                messenger.flutterJNI.invokePlatformMessageEmptyResponseCallback(replyId);
                return;
            }
            try {
                entry.handler.onMessage(message, new PlatformReply(messenger.flutterJNI, replyId));
                if (message != null && message.isDirect()) {
                    message.limit(0);
                }
            } catch (Exception ex) {
                Log.e("DartMessenger", "Uncaught exception in binary message listener", ex);
                messenger.flutterJNI.invokePlatformMessageEmptyResponseCallback(replyId);
            }
        } finally {
            messenger.flutterJNI.cleanupMessageData(messageId);
            Trace.endSection();
        }
    }
}
