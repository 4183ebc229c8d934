/*
 * Stand-in for the Flutter engine's platform-message receiver interface
 * (io.flutter.embedding.engine.dart.PlatformMessageHandler; the Flutter embedding is not served). The
 * engine (FlutterJNI) hands it the messages arriving on a channel and the replies to messages sent.
 */
package io.flutter.embedding.engine.dart;

import java.nio.ByteBuffer;

public interface PlatformMessageHandler {
    /** A message arrived on channel; answer it by giving replyId back to the engine. */
    void handleMessageFromDart(String channel, ByteBuffer message, int replyId, long messageData);

    /** The answer to the message sent with replyId; reply is null for an empty answer. */
    void handlePlatformMessageResponse(int replyId, ByteBuffer reply);
}
