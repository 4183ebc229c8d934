package channel.codec;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a channel value into what org.json holds: null becomes JSONObject.NULL, collections and
 * arrays JSONArrays, maps JSONObjects (keys as strings), numbers, booleans and strings stay as they
 * are, characters become strings and anything else its toString().
 */
public final class JsonWrapper {
  private JsonWrapper() {
  }

  public static Object wrap(Object value) {
    if (value == null) {
      return JSONObject.NULL;
    }
    if (value instanceof JSONArray || value instanceof JSONObject || value == JSONObject.NULL) {
      return value;
    }
    if (value instanceof Number || value instanceof Boolean || value instanceof String) {
      return value;
    }
    if (value instanceof Character) {
      return value.toString();
    }
    try {
      if (value instanceof Collection) {
        final JSONArray array = new JSONArray();
        for (Object item : (Collection<?>) value) {
          array.put(wrap(item));
        }
        return array;
      }
      if (value.getClass().isArray()) {
        final JSONArray array = new JSONArray();
        final int length = Array.getLength(value);
        for (int i = 0; i < length; i++) {
          array.put(wrap(Array.get(value, i)));
        }
        return array;
      }
      if (value instanceof Map) {
        final JSONObject object = new JSONObject();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
          object.put(String.valueOf(entry.getKey()), wrap(entry.getValue()));
        }
        return object;
      }
    } catch (JSONException e) {
      throw new IllegalArgumentException("Invalid JSON", e);
    }
    return value.toString();
  }
}
