package bridge;

import call.MethodCall;

import channel.codec.BinaryMessenger;
import channel.codec.MethodCallReplyHandler;
import channel.codec.MethodCodec;
import channel.codec.TaskQueue;

/**
 * A named method channel on a messenger: incoming calls are decoded with the codec and handed to
 * the handler together with the result end that answers them.
 */
public final class PlatformChannel {
    public final BinaryMessenger messenger;
    public final String name;
    public final MethodCodec codec;
    public final TaskQueue taskQueue;

    public PlatformChannel(BinaryMessenger messenger, String name, MethodCodec codec, TaskQueue taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.taskQueue = taskQueue;
    }

    /** A null handler removes the channel's handler. */
    public void setHandler(MethodCallReplyHandler handler) {
        if (handler == null) {
            messenger.setMessageHandler(name, null);
            return;
        }
        messenger.setMessageHandler(name, (message, reply) ->
                handler.onReplyPair(codec.decodeMethodCall(message), new MethodCall(codec, reply)));
    }
}
