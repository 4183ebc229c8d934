package adapters;

import app.flutter.bridge.PlatformReply;

import channel.codec.MessageCodec;
import channel.codec.MessageHandler;

import handler.DeferredComponentHandler;

import java.nio.ByteBuffer;

import messages.db.MessageDao;

/**
 * Incoming messages of a message channel (a MessageDao in its messenger form): each message is
 * decoded with the channel's codec and given to the handler, whose answer is encoded the same way
 * and sent back once.
 */
public final class ChannelCall implements MessageHandler {
    public final MessageDao channel;
    public final DeferredComponentHandler handler;

    public ChannelCall(MessageDao channel, DeferredComponentHandler handler) {
        this.channel = channel;
        this.handler = handler;
    }

    @Override
    public void onMessage(ByteBuffer message, PlatformReply reply) {
        MessageCodec codec = (MessageCodec) channel.backgroundMode;
        handler.onMessage(codec.decodeMessage(message), result -> reply.onReply(codec.encodeMessage(result)));
    }
}
