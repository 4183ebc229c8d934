package channel.codec;

import java.io.IOException;
import java.nio.ByteBuffer;

import call.MethodCall;

public interface MethodCodec {
  Object decodeEnvelope(ByteBuffer byteBuffer);

  MethodCall decodeMethodCall(ByteBuffer byteBuffer);

  ByteBuffer encodeErrorEnvelope(String str, String str2) throws IOException;

  ByteBuffer encodeErrorEnvelopeWithDetails(String str, String str2, Object obj);

  ByteBuffer encodeMethodCall(MethodCall methodCall);

  ByteBuffer encodeSuccessEnvelope(Object obj);
}
