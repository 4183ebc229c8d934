/*
 * Loads a value for a cache key off the main thread. The key is emitted on an I/O scheduler,
 * mapped twice, and the result is delivered on the Android main thread. onStart and onStop do
 * nothing.
 */
package app.futures.info;

import app.invite.poster.SwitchFunction;
import app.settings.FavoriteFlatMapper;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * 观察者加载器
 *
 */
public class ObservableLoader implements LifecycleCallbacks {
    public static final Object LOCK = new Object();
    public final CompositeDisposable disposables;

    public ObservableLoader() {
        disposables = new CompositeDisposable();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {

    }

    /**
     * Nothing runs until the returned Observable is subscribed. The second mapper receives both
     * the key and the requested type, in addition to the value coming out of the first mapper.
     */
    public final Observable loadAsync(Class cacheType, String cacheKey) {
        return Observable.just(cacheKey).compose(RxSchedulersHelper.io())
                .map(new FavoriteFlatMapper(this, 7))
                .map(new SwitchFunction(4, cacheKey, cacheType))
                .observeOn(AndroidSchedulers.mainThread());
    }
}
