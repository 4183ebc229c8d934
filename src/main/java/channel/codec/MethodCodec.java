/*
 * Encodes method calls and reply envelopes to ByteBuffers and decodes them back. A success
 * envelope carries a result, and an error envelope carries a code, a message and optional details.
 */
package channel.codec;

import java.io.IOException;
import java.nio.ByteBuffer;

import call.MethodCall;

public interface MethodCodec {
  Object decodeEnvelope(ByteBuffer byteBuffer);

  MethodCall decodeMethodCall(ByteBuffer byteBuffer);

  ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage) throws IOException;

  ByteBuffer encodeErrorEnvelopeWithDetails(String errorCode, String errorMessage, Object errorDetails);

  ByteBuffer encodeMethodCall(MethodCall methodCall);

  ByteBuffer encodeSuccessEnvelope(Object result);
}
