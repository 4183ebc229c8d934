/*
 * Routes binary messages between platform code and Dart. Each outgoing message gets a fresh reply
 * id, and when a callback is given, an entry in replyHandlers that handlePlatformMessageResponse
 * later removes and calls. Incoming messages go to the handler registered for their channel and
 * are posted to a main-looper queue. If no handler exists yet, they are queued per channel and
 * flushed in arrival order when one registers. Changes to handlers and pendingMessages are made
 * under lock.
 */
package app.flutter.bridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.tracing.Trace;

import app.util2.TextUtils2;

import channel.codec.BinaryMessenger;
import channel.codec.ByteReplyCallback;
import channel.codec.MessageHandler;
import channel.codec.TaskQueue;

import io.flutter.embedding.engine.FlutterJNI;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DartMessenger implements BinaryMessenger, BinaryMessageSink {
    public final FlutterJNI flutterJNI;

    /**
     * Maps a channel name to its HandlerEntry; a channel has one handler at a time, and a new
     * registration replaces the old one.
     */
    public final HashMap handlers;
    /**
     * Maps a channel name to a list of PendingMessage objects waiting for a handler, in arrival
     * order.
     */
    public final HashMap pendingMessages;
    public final Object lock;
    public final AtomicBoolean closed;
    /**
     * Maps a reply id to the callback waiting for that answer; the entry is removed when the
     * answer arrives.
     */
    public final HashMap replyHandlers;
    /**
     * Starts at 1 and grows by one per send, so every send gets its own id whether or not it has a
     * callback.
     */
    public int nextReplyId;
    /**
     * Fallback queue used when an entry has no queue of its own.
     */
    public final TaskRunner platformTaskQueue;

    public DartMessenger(FlutterJNI flutterJNI) {
        // Constructed only for its side effect of obtaining the LogInfoDao instance; the object is
        // not kept.
        new EngineWarmup();
        this.handlers = new HashMap();
        this.pendingMessages = new HashMap();
        this.lock = new Object();
        this.closed = new AtomicBoolean(false);
        this.replyHandlers = new HashMap();
        this.nextReplyId = 1;
        this.platformTaskQueue = new TaskRunner();
        new WeakHashMap();
        this.flutterJNI = flutterJNI;
    }

    @Override
    public void sendMessage(@NonNull String channel, @Nullable ByteBuffer message, @Nullable ByteReplyCallback callback) {
        Trace.beginSection(TextUtils2.truncate("DartMessenger#send on " + channel));

        try {
            // The id is taken even when callback is null, so the engine always receives one.
            int replyId = this.nextReplyId;
            ++this.nextReplyId;
            if (callback != null) {
                this.replyHandlers.put(replyId, callback);
            }

            if (message == null) {
                // A null message is sent as an empty message instead of a buffer.
                this.flutterJNI.dispatchEmptyPlatformMessage(channel, replyId);
            } else {
                // The buffer's position is passed as the message length, so the bytes are written
                // up to position and not flipped; for example, 12 bytes written gives a length of
                // 12.
                this.flutterJNI.dispatchPlatformMessage(channel, message, message.position(), replyId);
            }
        } finally {
            Trace.endSection();
        }

    }

    @Override
    public void setMessageHandler(@NonNull String channel, @Nullable MessageHandler handler) {
        this.registerHandler(channel, handler, null);
    }

    // The task queue is ignored; handlers are posted to the platform task queue.
    public void registerHandler(@NonNull String channel, @Nullable MessageHandler handler, @Nullable TaskQueue taskQueue) {
        // A null handler unregisters the channel, but any messages already waiting in its backlog
        // stay queued.
        if (handler == null) {
            synchronized(this.lock) {
                this.handlers.remove(channel);
                return;
            }
        } else {
            List backlog;
            synchronized(this.lock) {
                HandlerEntry handlerEntry = new HandlerEntry(handler, null);
                this.handlers.put(channel, handlerEntry);
                // The backlog is taken out under the same lock handleMessageFromDart uses, so a
                // message arriving now either lands in this backlog or finds the new handler.
                backlog = (List)this.pendingMessages.remove(channel);
                if (backlog == null) {
                    return;
                }
            }

            // Backlog messages are scheduled outside the lock in arrival order. Each one looks up
            // the entry again, so a handler change during the loop applies to the remaining
            // messages.
            Iterator iterator = backlog.iterator();
            while(iterator.hasNext()) {
                PendingMessage message = (PendingMessage)iterator.next();
                HandlerEntry entry = (HandlerEntry)this.handlers.get(channel);
                this.scheduleHandler(message.replyId, message.messageId, entry, channel, message.message);
            }

        }
    }

    public void scheduleHandler(int replyId, long messageId, @Nullable HandlerEntry entry, @NonNull String channel, @Nullable ByteBuffer message) {
        // Entries built by registerHandler carry no queue, and entry can be null from the backlog
        // loop; both cases fall back to the platform queue.
        TaskRunner taskQueue = entry != null ? entry.taskQueue : null;
        // The async trace section is keyed by replyId; it is opened here and not ended in this
        // method.
        Trace.beginAsyncSection(TextUtils2.truncate("PlatformChannel ScheduleHandler on " + channel), replyId);
        MessageDispatch messageDispatch = new MessageDispatch(this, channel, replyId, entry, message, messageId);
        if (taskQueue == null) {
            taskQueue = this.platformTaskQueue;
        }

        // post queues the dispatch to run later on the main looper, never inline on the calling
        // thread.
        taskQueue.handler.post(messageDispatch);
    }

    /**
     * A message arrived on channel. With a handler registered it is scheduled on the handler's
     * queue; otherwise it waits in the channel's backlog until registerHandler takes it.
     */
    @Override
    public void handleMessageFromDart(@NonNull String channel, @Nullable ByteBuffer message, int replyId, long messageData) {
        HandlerEntry entry;
        synchronized(this.lock) {
            entry = (HandlerEntry)this.handlers.get(channel);
            if (entry == null) {
                // The list is created on the first message for a channel; for example, three
                // messages before registration give a list of three, flushed in that order.
                List backlog = (List)this.pendingMessages.get(channel);
                if (backlog == null) {
                    backlog = new java.util.LinkedList();
                    this.pendingMessages.put(channel, backlog);
                }
                backlog.add(new PendingMessage(message, replyId, messageData));
                return;
            }
        }
        // The entry is read under the lock, but scheduling happens after the lock is released.
        this.scheduleHandler(replyId, messageData, entry, channel, message);
    }

    /**
     * The answer to the message sent with replyId goes to the callback recorded by sendMessage, once;
     * sends without a callback have no entry and the answer is dropped.
     */
    @Override
    public void handlePlatformMessageResponse(int replyId, @Nullable ByteBuffer reply) {
        ByteReplyCallback callback = (ByteReplyCallback)this.replyHandlers.remove(replyId);
        if (callback != null) {
            try {
                // An exception from the callback is logged and swallowed, so it does not propagate
                // to the caller.
                callback.onReply(reply);
            } catch (Exception ex) {
                android.util.Log.e("DartMessenger", "Uncaught exception in binary message reply handler", ex);
            }
        }
    }
}
