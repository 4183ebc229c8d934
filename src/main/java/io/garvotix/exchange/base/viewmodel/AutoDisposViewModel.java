/*
 * Keeps a ViewModel's RxJava subscriptions in one CompositeDisposable and disposes them all when
 * the ViewModel is cleared, so work started through it stops with the ViewModel. Subclasses
 * register streams with addDispos. The factory methods hand this instance and a target
 * MutableLiveData to observer classes. The two cache loaders run a JsonMapper step on an io
 * scheduler and set the result on a LiveData on the main thread.
 */
package io.garvotix.exchange.base.viewmodel;

import app.dialog.BaseObserver;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.callback2.HttpResultObserver;
import app.callback2.JsonMapper;
import app.callback2.LiveDataSetter;
import app.callback2.ActionConsumer;

import app.datastate.DataResult;
import app.datastate.FlagResult;

import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import bind2.BindResultObserver;
import consumers.ResultConsumer;

/**
 * 自动管理Disposable的ViewModel
 */
public class AutoDisposViewModel extends ViewModel {
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void addDispos(Disposable disposable) {
        compositeDisposable.add(disposable);
    }


    /**
     * The check skips a composite that is already disposed; clear() disposes every held Disposable
     * but leaves the composite open for later adds, unlike dispose().
     */
    public void clearCompositeDisposable() {
        if (compositeDisposable != null && !compositeDisposable.isDisposed())
            compositeDisposable.clear();
    }


    @Override
    public void onCleared() {
        super.onCleared();
        clearCompositeDisposable();
    }

    public <T> BaseObserver createObserver(@NonNull MutableLiveData<? extends T> result) {
        return new HttpResultObserver(this, result, 0);
    }

    /**
     * Same as createObserver except for the integer 1 passed to HttpResultObserver in place of 0.
     */
    public <T> BaseObserver createObserver2(@NonNull MutableLiveData<? extends T> result) {
        return new HttpResultObserver(this, result, 1);
    }

    public <T> BaseObserver createRhObserver(
            Boolean isLoading,
            @NonNull MutableLiveData<? extends T> result
    ) {
        return new BindResultObserver(this, result, isLoading, 1);
    }


    /**
     * Errors from the mapping go to the ActionConsumer given as onError, so a failed cache read
     * ends the stream instead of becoming an unhandled RxJava error.
     */
    public <T> void loadCache(String id, Class<T> clz, MutableLiveData resultLiveData) {
        // 使用RXJAVA,将耗时操作缓存查询，放在子线程异步处理
        Observable.just(id)
                .compose(RxSchedulersHelper.io())// 线程调度
                .map(new JsonMapper(clz, 1))
                .observeOn(AndroidSchedulers.mainThread())// 为了给主线程中的LiveData赋值，这里需要切换回主线程
                .subscribe(new LiveDataSetter(resultLiveData, 1), new ActionConsumer(0));
    }

    /**
     * Mirrors loadCache with flag 0 for JsonMapper and LiveDataSetter and a ResultConsumer as the
     * error handler.
     */
    public <T> void loadListCache(String id, Class<T> clz,
                                  MutableLiveData resultLiveData) {
        Observable.just(id)
                .compose(RxSchedulersHelper.io())
                .map(new JsonMapper(clz, 0))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LiveDataSetter(resultLiveData, 0), new ResultConsumer(29));

    }


}
