package app.flutter.bridge;

import io.flutter.embedding.engine.dart.PlatformMessageHandler;

import java.nio.ByteBuffer;

/**
 * The receiving side of the channels: the engine (FlutterJNI.setPlatformMessageHandler) hands it the
 * messages arriving on a channel and the answers to the messages sent through it.
 */
public interface BinaryMessageSink extends PlatformMessageHandler {
    /** A message arrived on channel; replyId is given back to the engine exactly once to answer it. */
    @Override
    void handleMessageFromDart(String channel, ByteBuffer message, int replyId, long messageData);

    /** The answer to the message sent with replyId; reply is null for an empty answer. */
    @Override
    void handlePlatformMessageResponse(int replyId, ByteBuffer reply);
}
