/*
 * Exposes the backing array without copying; only the first size() bytes hold written data.
 */
package channel.codec;

import java.io.ByteArrayOutputStream;

public final class ExposedByteStream extends ByteArrayOutputStream {
  public final byte[] getBuffer() {
    return this.buf;
  }
}
