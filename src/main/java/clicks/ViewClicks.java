package clicks;

import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;

/**
 * Clicks of a view as an Observable (RxBinding's RxView.clicks). Each tap emits one item; the
 * click listener is removed when the subscription is disposed.
 */
public final class ViewClicks {

    private ViewClicks() {
    }

    public static Observable<Object> clicks(View view) {
        return RxView.clicks(view);
    }
}
