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
      JSONObject jSONObject = new JSONObject();
      jSONObject.put("method", (String) methodCall.method);
      jSONObject.put("args", JsonWrapper.wrap(methodCall.arguments));
      return JsonMessageCodec.INSTANCE.encodeMessage(jSONObject);
    } catch (JSONException e) {
      throw new IllegalArgumentException("Invalid JSON", e);
    }
  }

  @Override
  public final MethodCall decodeMethodCall(ByteBuffer byteBuffer) {
    try {
      Object decodeMessage = JsonMessageCodec.INSTANCE.decodeMessage(byteBuffer);
      if (decodeMessage instanceof JSONObject) {
        JSONObject jSONObject = (JSONObject) decodeMessage;
        Object method = jSONObject.get("method");
        Object args = jSONObject.opt("args");
        if (args == JSONObject.NULL) {
          args = null;
        }
        if (method instanceof String) {
          return new MethodCall(19, (String) method, args);
        }
      }
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append("Invalid method call: ");
      stringBuilder.append(decodeMessage);
      throw new IllegalArgumentException(stringBuilder.toString());
    } catch (JSONException e) {
      throw new IllegalArgumentException("Invalid JSON", e);
    }
  }

  @Override
  public final ByteBuffer encodeSuccessEnvelope(Object result) {
    return JsonMessageCodec.INSTANCE.encodeMessage(new JSONArray().put(JsonWrapper.wrap(result)));
  }

  @Override
  public final ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage) {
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
        JSONArray jSONArray = (JSONArray) decodeMessage;
        Object details = null;
        if (jSONArray.length() == 1) {
          Object result = jSONArray.opt(0);
          return result != JSONObject.NULL ? result : details;
        } else if (jSONArray.length() == 3) {
          Object errorCode = jSONArray.get(0);
          Object errorMessage = jSONArray.opt(1);
          if (errorMessage == JSONObject.NULL) {
            errorMessage = null;
          }
          Object rawDetails = jSONArray.opt(2);
          if (rawDetails != JSONObject.NULL) {
            details = rawDetails;
          }
          if ((errorCode instanceof String) && (errorMessage == null || (errorMessage instanceof String))) {
            throw new FlutterException((String) errorCode, (String) errorMessage, details);
          }
        }
      }
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append("Invalid envelope: ");
      stringBuilder.append(decodeMessage);
      throw new IllegalArgumentException(stringBuilder.toString());
    } catch (JSONException e) {
      throw new IllegalArgumentException("Invalid JSON", e);
    }
  }
}
