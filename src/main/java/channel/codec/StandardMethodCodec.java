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
        Object obj = jSONObject.get("method");
        Object opt = jSONObject.opt("args");
        if (opt == JSONObject.NULL) {
          opt = null;
        }
        if (obj instanceof String) {
          return new MethodCall(19, (String) obj, opt);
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
  public final ByteBuffer encodeSuccessEnvelope(Object obj) {
    return JsonMessageCodec.INSTANCE.encodeMessage(new JSONArray().put(JsonWrapper.wrap(obj)));
  }

  @Override
  public final ByteBuffer encodeErrorEnvelope(String str, String str2) {
    return JsonMessageCodec.INSTANCE.encodeMessage(new JSONArray().put(str).put(JsonWrapper.wrap(str2)).put(JsonWrapper.wrap(null)));
  }

  @Override
  public final ByteBuffer encodeErrorEnvelopeWithDetails(String str, String str2, Object obj) {
    return JsonMessageCodec.INSTANCE.encodeMessage(new JSONArray().put(str).put(JsonWrapper.wrap(str2)).put(JsonWrapper.wrap(obj)));
  }

  @Override
  public final Object decodeEnvelope(ByteBuffer byteBuffer) {
    try {
      Object decodeMessage = JsonMessageCodec.INSTANCE.decodeMessage(byteBuffer);
      if (decodeMessage instanceof JSONArray) {
        JSONArray jSONArray = (JSONArray) decodeMessage;
        Object details = null;
        if (jSONArray.length() == 1) {
          Object obj = jSONArray.opt(0);
          return obj != JSONObject.NULL ? obj : details;
        } else if (jSONArray.length() == 3) {
          Object obj = jSONArray.get(0);
          Object obj2 = jSONArray.opt(1);
          if (obj2 == JSONObject.NULL) {
            obj2 = null;
          }
          Object obj3 = jSONArray.opt(2);
          if (obj3 != JSONObject.NULL) {
            details = obj3;
          }
          if ((obj instanceof String) && (obj2 == null || (obj2 instanceof String))) {
            throw new FlutterException((String) obj, (String) obj2, details);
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
