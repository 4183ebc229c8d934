/*
 * Describes the generic type List of one element class at runtime, so Gson can read a JSON array
 * into a list of that class, as GsonUtils.fromJsonToList does; it has no owner type.
 */
package app.display;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public final class ListParameterizedType implements ParameterizedType {
    public final Class type;

    public ListParameterizedType(Class cls) {
        this.type = cls;
    }

    @Override // java.lang.reflect.ParameterizedType
    public final Type[] getActualTypeArguments() {
        return new Type[]{this.type};
    }

    @Override // java.lang.reflect.ParameterizedType
    public final Type getOwnerType() {
        return null;
    }

    @Override // java.lang.reflect.ParameterizedType
    public final Type getRawType() {
        return List.class;
    }
}
