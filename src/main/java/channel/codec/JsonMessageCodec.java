/*
 * Converts values to and from JSON text in ByteBuffers through StringCodec, with null mapping to
 * null in both directions. Encoding wraps the value with JsonWrapper and quotes a bare string so
 * it becomes a JSON string literal. Decoding reads exactly one JSON value and turns a parse error
 * into IllegalArgumentException.
 */
package channel.codec;

import java.nio.ByteBuffer;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class JsonMessageCodec implements MessageCodec {
  public static final JsonMessageCodec INSTANCE = new JsonMessageCodec();

  private JsonMessageCodec() {
  }

  @Override
  public final ByteBuffer encodeMessage(Object message) {
    if (message == null) {
      return null;
    }
    final Object wrapped = JsonWrapper.wrap(message);
    if (wrapped instanceof String) {
      return StringCodec.encode(JSONObject.quote((String) wrapped));
    }
    return StringCodec.encode(wrapped.toString());
  }

  @Override
  public final Object decodeMessage(ByteBuffer message) {
    if (message == null) {
      return null;
    }
    try {
      final String value = StringCodec.decode(message);
      final JSONTokener tokener = new JSONTokener(value);
      final Object result = tokener.nextValue();
      // Input such as "1 2" parses 1 and then fails here because text remains.
      if (tokener.more()) {
        throw new IllegalArgumentException("Invalid JSON");
      }
      return result;
    } catch (JSONException e) {
      throw new IllegalArgumentException("Invalid JSON", e);
    }
  }
}
