/*
 * Converts between objects and ByteBuffer message bodies in both directions.
 */
package channel.codec;

import java.nio.ByteBuffer;

public interface MessageCodec {
  Object decodeMessage(ByteBuffer byteBuffer);

  ByteBuffer encodeMessage(Object obj);
}
