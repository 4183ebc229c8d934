/*
 * Pairs a channel's message handler with the queue to run it on; a null queue means the
 * messenger's platform queue.
 */
package app.flutter.bridge;

import channel.codec.MessageHandler;

public final class HandlerEntry {
    public final MessageHandler handler;
    public final TaskRunner taskQueue;

    public HandlerEntry(MessageHandler handler, TaskRunner taskQueue) {
        this.handler = handler;
        this.taskQueue = taskQueue;
    }
}
