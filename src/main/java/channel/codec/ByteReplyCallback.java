/*
 * Receives the reply bytes for a message sent through BinaryMessenger.
 */
package channel.codec;

import java.nio.ByteBuffer;

public interface ByteReplyCallback {
  void onReply(ByteBuffer byteBuffer);
}
