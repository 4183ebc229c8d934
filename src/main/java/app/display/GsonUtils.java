package app.display;

import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class GsonUtils {
    public static Object fromJson(String json, Class cls) {
        return new Gson().fromJson(json, cls);
    }

    /**
     * Elements become cls instances instead of Gson's default maps. The class argument comes first
     * here, unlike in fromJson.
     */
    public static List fromJsonToList(Class cls, String str) {
        return (List) new Gson().fromJson(str, new ListParameterizedType(cls));
    }

    public static String toJson2(Object value) {
        return new Gson().toJson(value);
    }

    /**
     * Like fromJson, except that an org.json JSONObject is parsed by org.json itself, which Gson
     * cannot fill; that gives null for text that is not a JSON object.
     */
    public static Object fromJson2(String json, Class cls) {
        if (cls == JSONObject.class) {
            try {
                return new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return fromJson(json, cls);
    }
}
