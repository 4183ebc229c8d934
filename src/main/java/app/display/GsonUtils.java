package app.display;

import com.google.gson.Gson;

import java.util.List;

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

    public static String toJson2(Object obj) {
        return new Gson().toJson(obj);
    }
}
