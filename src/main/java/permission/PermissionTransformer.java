package permission;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * Turns each upstream item (a click, a trigger) into a permission request: downstream receives
 * true when every permission is granted, false otherwise.
 */
public final class PermissionTransformer implements ObservableTransformer<Object, Boolean> {

    private final PermissionRequester requester;
    private final String[] permissions;

    public PermissionTransformer(PermissionRequester requester, String[] permissions) {
        this.requester = requester;
        this.permissions = permissions;
    }

    @Override
    public ObservableSource<Boolean> apply(Observable<Object> upstream) {
        return upstream.flatMap(item -> requester.request(permissions));
    }
}
