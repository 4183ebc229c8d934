/*
 * Builds OkHttp request bodies with media type application/json; charset=utf-8, from a map or from
 * a single key and value serialized with Gson through GsonUtils.toJson2. Every overload ends in
 * getJsonRequestBody, which also prints the JSON to standard output.
 */
package app.display;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class JsonBodyUtils {
    public static RequestBody createJson(HashMap hashMap) {
        return getJsonRequestBody(GsonUtils.toJson2(hashMap));
    }

    public static RequestBody getJsonRequestBody(String jsonString) {
        if (jsonString == null) {
            throw new NullPointerException("json not null!");
        }
        System.out.println("createJson:jsonString ".concat(jsonString));
        return RequestBody.create(jsonString, MediaType.parse("application/json; charset=utf-8"));
    }

    /**
     * For example, value 5 with key "id" gives the body {"id":5}.
     */
    public static RequestBody createJson(Object value, String key) {
        HashMap map = new HashMap<>();
        map.put(key, value);
        return getJsonRequestBody(GsonUtils.toJson2(map));
    }

    /** JSON request body of the map's entries; same as createJson(Map). */
    public static RequestBody fromMap(Map map) {
        return createJson(map);
    }

    public static RequestBody createJson(Map map) {
        return getJsonRequestBody(GsonUtils.toJson2(map));
    }
}
