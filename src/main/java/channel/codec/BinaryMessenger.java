/*
 * Sends byte messages addressed by a string with a reply callback, and registers a handler per
 * string.
 */
package channel.codec;

import java.nio.ByteBuffer;

public interface BinaryMessenger {
  void sendMessage(String str, ByteBuffer byteBuffer, ByteReplyCallback byteReplyCallback);

  void setMessageHandler(String str, MessageHandler messageHandler);
}
