package handlers;

import app.db.LogInfoDao;
import app.flutter.bridge.PlatformReply;

import call.MethodCall;

import channel.codec.MessageHandler;
import channel.codec.MethodCallReplyHandler;
import channel.codec.MethodCodec;

import java.nio.ByteBuffer;

/**
 * Incoming calls of a method channel (a LogInfoDao in its method form, whose deleteAdapter is the
 * codec): each call is decoded and given to the handler with the result end that answers it.
 */
public final class MessageHandlerAdapter implements MessageHandler {
    public final LogInfoDao channel;
    public final MethodCallReplyHandler handler;

    public MessageHandlerAdapter(LogInfoDao channel, MethodCallReplyHandler handler) {
        this.channel = channel;
        this.handler = handler;
    }

    @Override
    public void onMessage(ByteBuffer message, PlatformReply reply) {
        MethodCodec codec = (MethodCodec) channel.deleteAdapter;
        handler.onReplyPair(codec.decodeMethodCall(message), new MethodCall(codec, reply));
    }
}
