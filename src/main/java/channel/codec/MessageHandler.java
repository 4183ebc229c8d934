/*
 * Handles incoming message bytes and answers through the given PlatformReply.
 */
package channel.codec;

import java.io.IOException;
import java.nio.ByteBuffer;

import app.flutter.bridge.PlatformReply;

public interface MessageHandler {
  void onMessage(ByteBuffer byteBuffer, PlatformReply platformReply) throws IOException;
}
