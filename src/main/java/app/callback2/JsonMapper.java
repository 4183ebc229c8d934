/*
 * Rx mapping step that turns a raw JSON string into objects of targetClass through
 * RxSchedulersHelper: a list when kind is 0, a single object for any other kind.
 */
package app.callback2;

import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.reactivex.functions.Function;

public final class JsonMapper implements Function {
    public final Class targetClass;
    public final int kind; // 0:列表  其他:类

    public JsonMapper(Class target, int kind) {
        this.kind = kind;
        this.targetClass = target;
    }

    @Override
    public final Object apply(Object response) {
        switch (kind) {
            case 0:
                // The response must be a String; any other type throws ClassCastException.
                return RxSchedulersHelper.getJsonListData((String) response, targetClass);
            default:
                return RxSchedulersHelper.getJsonData((String) response, targetClass);
        }
    }

}
