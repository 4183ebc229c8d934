/*
 * Encodes method calls and reply envelopes as JSON text through JsonMessageCodec. A call is the
 * object {"method": name, "args": wrapped arguments}. A success reply is the one-element array
 * [result], and an error reply is the three-element array [code, message, details]. decodeEnvelope
 * tells the two replies apart by array length. It returns the result of a success reply and throws
 * FlutterException for a well-formed error reply. Any other shape, or text that does not parse,
 * becomes IllegalArgumentException, so callers see a single exception type for malformed input.
 */
package channel.codec;

import io.flutter.plugin.common.FlutterException;

import java.nio.ByteBuffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import call.MethodCall;

public final class StandardMethodCodec implements MethodCodec {
  public static final StandardMethodCodec INSTANCE = new StandardMethodCodec();

  private StandardMethodCodec() {
  }

  @Override
  public final ByteBuffer encodeMethodCall(MethodCall methodCall) {
    try {
      JSONObject callObject = new JSONObject();
      callObject.put("method", (String) methodCall.method);
      callObject.put("args", JsonWrapper.wrap(methodCall.arguments));
      return JsonMessageCodec.INSTANCE.encodeMessage(callObject);
    } catch (JSONException e) {
      throw new IllegalArgumentException("Invalid JSON", e);
    }
  }

  @Override
  public final MethodCall decodeMethodCall(ByteBuffer byteBuffer) {
    try {
      Object decodeMessage = JsonMessageCodec.INSTANCE.decodeMessage(byteBuffer);
      if (decodeMessage instanceof JSONObject) {
        JSONObject callObject = (JSONObject) decodeMessage;
        // A missing "method" key throws JSONException, which the catch below reports as "Invalid
        // JSON".
        Object method = callObject.get("method");
        Object args = callObject.opt("args");
        // A missing "args" key and a JSON null both reach MethodCall as Java null.
        if (args == JSONObject.NULL) {
          args = null;
        }
        // A non-string method, or a decoded value that is not an object, falls through to "Invalid
        // method call".
        if (method instanceof String) {
          return new MethodCall(19, (String) method, args);
        }
      }
      StringBuilder message = new StringBuilder();
      message.append("Invalid method call: ");
      message.append(decodeMessage);
      throw new IllegalArgumentException(message.toString());
    } catch (JSONException e) {
      throw new IllegalArgumentException("Invalid JSON", e);
    }
  }

  @Override
  public final ByteBuffer encodeSuccessEnvelope(Object result) {
    // The result goes in a one-element array so that decodeEnvelope can tell it from an error by
    // length.
    return JsonMessageCodec.INSTANCE.encodeMessage(new JSONArray().put(JsonWrapper.wrap(result)));
  }

  @Override
  public final ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage) {
    // The third slot is always filled, so the array has length 3 and decodes as an error rather
    // than being rejected.
    return JsonMessageCodec.INSTANCE.encodeMessage(new JSONArray().put(errorCode).put(JsonWrapper.wrap(errorMessage)).put(JsonWrapper.wrap(null)));
  }

  @Override
  public final ByteBuffer encodeErrorEnvelopeWithDetails(String errorCode, String errorMessage, Object errorDetails) {
    return JsonMessageCodec.INSTANCE.encodeMessage(new JSONArray().put(errorCode).put(JsonWrapper.wrap(errorMessage)).put(JsonWrapper.wrap(errorDetails)));
  }

  @Override
  public final Object decodeEnvelope(ByteBuffer byteBuffer) {
    try {
      Object decodeMessage = JsonMessageCodec.INSTANCE.decodeMessage(byteBuffer);
      if (decodeMessage instanceof JSONArray) {
        JSONArray envelope = (JSONArray) decodeMessage;
        Object details = null;
        // For example, [42] returns 42, and [null] returns Java null.
        if (envelope.length() == 1) {
          Object result = envelope.opt(0);
          return result != JSONObject.NULL ? result : details;
        } else if (envelope.length() == 3) {
          Object errorCode = envelope.get(0);
          Object errorMessage = envelope.opt(1);
          if (errorMessage == JSONObject.NULL) {
            errorMessage = null;
          }
          Object rawDetails = envelope.opt(2);
          if (rawDetails != JSONObject.NULL) {
            details = rawDetails;
          }
          // The code must be a string and the message a string or null; ["E1", 5, null] fails this
          // check and ends as "Invalid envelope".
          if ((errorCode instanceof String) && (errorMessage == null || (errorMessage instanceof String))) {
            throw new FlutterException((String) errorCode, (String) errorMessage, details);
          }
        }
      }
      StringBuilder message = new StringBuilder();
      message.append("Invalid envelope: ");
      message.append(decodeMessage);
      throw new IllegalArgumentException(message.toString());
    } catch (JSONException e) {
      throw new IllegalArgumentException("Invalid JSON", e);
    }
  }
}
