package channel.codec;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * UTF-8 text in channel buffers. An encoded buffer is left with its position at the end of the
 * text, since the messenger sends position bytes.
 */
public final class StringCodec {
  private StringCodec() {
  }

  public static ByteBuffer encode(String text) {
    if (text == null) {
      return null;
    }
    final byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
    final ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
    buffer.put(bytes);
    return buffer;
  }

  /** The text from the buffer's position to its limit. */
  public static String decode(ByteBuffer buffer) {
    if (buffer == null) {
      return null;
    }
    final byte[] bytes = new byte[buffer.remaining()];
    buffer.get(bytes);
    return new String(bytes, StandardCharsets.UTF_8);
  }
}
