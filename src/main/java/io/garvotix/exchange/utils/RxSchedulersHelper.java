/*
 * Wraps RxJava 2 Observable and Flowable chains with thread scheduling and unwrapping of server
 * response envelopes, with optional caching of successful payloads as JSON in one MMKV store.
 * Public factories return transformers that callers apply through compose. Private compose methods
 * set subscribeOn and observeOn. Private map methods turn a BaseHttpResult, BaseOptionsHttpResult
 * or RhPageResult into either its content or a ServerException error carrying the response code
 * and message. Save methods write to the store from getMMKV, and getJsonData and getJsonListData
 * read those keys back.
 */
package io.garvotix.exchange.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import io.garvotix.exchange.account.ui.login.fragment.VerifyResultMapper;
import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.base.entity.BaseOptionsHttpResult;
import io.garvotix.exchange.base.entity.RhPageResult;
import io.garvotix.exchange.base.http.observer.error.ServerException;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

import java.lang.reflect.Type;
import java.util.List;

import app.account.ui.ChainedConsumer;

import app.display.GsonUtils;

import app.pelnebex.handlers.ActionConsumer;

public class RxSchedulersHelper {
    public static <T> ObservableTransformer<T, T> io_main() {
        return new ObservableSchedulerTransformer(1);
    }

    public static <T> ObservableTransformer<T, T> io() {
        return new ObservableSchedulerTransformer(2);
    }

    /**
     * Subscribes on io and runs the side effect built from key in doOnNext before the flatMap, so
     * every raw result, failed ones included, reaches that consumer on an io thread ahead of
     * unwrapping. Delivery moves to the main thread only after the flatMap, so an error from the
     * mapper also arrives on main.
     */
    private static ObservableSource composeResultWithCache(String key, Observable upstream) {
        return upstream.subscribeOn(Schedulers.io())
                .doOnNext(new ChainedConsumer(key, 1))
                .observeOn(Schedulers.io())
                .flatMap(new VerifyResultMapper(19))
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static ObservableSource composeIo(Observable upstream) {
        return upstream.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    /**
     * The second observeOn overrides the first for downstream delivery, so items and errors end on
     * the main thread while subscription work stays on io.
     */
    private static ObservableSource composeIoMain(Observable upstream) {
        return upstream.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Writes only on success, storing data.data as Gson JSON under key, so a later
     * getJsonData(key, ...) reads the payload, not the envelope. A failed result leaves any
     * earlier cached value in place. Gson writes a null payload as the text "null".
     */
    private static void saveResultWithCache(String key, BaseHttpResult data) throws Exception {
        if (data.isSuccess()) {
            Gson gson = new Gson();
            MMKV mmkv = getMMKV();
            mmkv.encode(key, gson.toJson(data.data));
        }
    }

    /**
     * On success the stream holds just the payload; otherwise it holds a ServerException with the
     * response code and message, e.g. code 401 with message "x" becomes ServerException(401, "x").
     * Observable.just rejects null, so a successful result whose data is null throws
     * NullPointerException here, which inside flatMap becomes onError.
     */
    private static ObservableSource mapResultWithCache(BaseHttpResult data) throws Exception {
        if (data.isSuccess()) {
            return Observable.just(data.data);
        } else {
            return Observable.error(new ServerException(data.code, data.message));
        }
    }

    private static ObservableSource composeHandHttpResult(Observable upstream) {
        return upstream.flatMap(new VerifyResultMapper(27));
    }

    private static ObservableSource mapHandHttpResult(BaseHttpResult data) throws Exception {
        if (data.isSuccess()) {
            return Observable.just(data.data);
        } else {
            return Observable.error(new ServerException(data.code, data.message));
        }
    }

    /**
     * Unlike the cache variant, observeOn main comes before the flatMap, so the unwrapping step
     * itself runs on the main thread.
     */
    private static ObservableSource composeResultWithMain(Observable upstream) {
        return upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new VerifyResultMapper(23));
    }

    private static ObservableSource mapResultWithMain(BaseHttpResult data) throws Exception {
        if (data.isSuccess()) {
            return Observable.just(data.data);
        } else {
            return Observable.error(new ServerException(data.code, data.message));
        }
    }

    private static ObservableSource composeOptionsResultWithMain(Observable upstream) {
        return upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new VerifyResultMapper(21));
    }

    /**
     * Reads through getData, getCode and getErrorMsg rather than the public fields used for
     * BaseHttpResult.
     */
    private static ObservableSource mapOptionsResult(BaseOptionsHttpResult data) throws Exception {
        if (data.isSuccess()) {
            return Observable.just(data.getData());
        } else {
            data.getCode();
            data.getErrorMsg();
            return Observable.error(new ServerException(data.getCode(), data.getErrorMsg()));
        }
    }

    private static ObservableSource composeRhResultWithMain(Observable upstream) {
        return upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new VerifyResultMapper(25));
    }

    /**
     * On success emits the whole RhPageResult rather than a payload, so paging fields stay
     * available to the subscriber; only failure is converted to a ServerException.
     */
    private static ObservableSource mapRhPageResult(RhPageResult data) throws Exception {
        if (data.isSuccess()) {
            return Observable.just(data);
        } else {
            data.getCode();
            data.getMessage();
            return Observable.error(new ServerException(data.getCode(), data.getMessage()));
        }
    }

    /**
     * Same scheduling order as composeResultWithCache, but this variant is typed on plain items
     * rather than on a result envelope.
     */
    private static ObservableSource composeResultWithCache2(String key, Observable upstream) {
        return upstream.subscribeOn(Schedulers.io())
                .doOnNext(new ChainedConsumer(key, 2))
                .observeOn(Schedulers.io())
                .flatMap(new VerifyResultMapper(26))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Caches any non-null item, serialized by its runtime class; null is skipped.
     */
    private static void saveResultWithCache2(String key, Object data) throws Exception {
        if (data != null) {
            Gson gson = new Gson();
            MMKV mmkv = getMMKV();
            mmkv.encode(key, gson.toJson(data));
        }
    }

    /**
     * Null maps to ServerException with code 1001 and an empty message; anything else is
     * re-emitted unchanged.
     */
    private static ObservableSource mapResultWithCache2(Object data) throws Exception {
        if (data != null) {
            return Observable.just(data);
        } else {
            return Observable.error(new ServerException(1001, ""));
        }
    }

    private static ObservableSource composeStripHandHttpResult(Observable upstream) {
        return upstream.flatMap(new VerifyResultMapper(28));
    }

    /**
     * Tests code == 200 directly instead of isSuccess, so success rests only on that number: code
     * 200 emits data, while e.g. code 0 or 500 yields ServerException(code, message).
     */
    private static ObservableSource mapStripHandHttpResult(BaseHttpResult data) throws Exception {
        if (data.code == 200) {
            return Observable.just(data.data);
        } else {
            return Observable.error(new ServerException(data.code, data.message));
        }
    }

    private static ObservableSource composeOptionsHttpResultWithMain(Observable upstream) {
        return upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new VerifyResultMapper(22));
    }

    /**
     * Like mapRhPageResult, keeps the whole BaseOptionsHttpResult on success.
     */
    private static ObservableSource mapOptionsHttpResult(BaseOptionsHttpResult data) throws Exception {
        if (data.isSuccess()) {
            return Observable.just(data);
        } else {
            data.getCode();
            data.getErrorMsg();
            return Observable.error(new ServerException(data.getCode(), data.getErrorMsg()));
        }
    }

    private static ObservableSource mapResultWithCache3(BaseHttpResult data) throws Exception {
        if (data.isSuccess()) {
            return Observable.just(data.data);
        } else {
            return Observable.error(new ServerException(data.code, data.message));
        }
    }

    /**
     * Same scheduling order as composeResultWithCache; the side effect here receives type as well
     * as key.
     */
    private static ObservableSource composeResultWithCache3(String key, Type type, Observable upstream) {
        return upstream.subscribeOn(Schedulers.io())
                .doOnNext(new ActionConsumer(4, key, type))
                .observeOn(Schedulers.io())
                .flatMap(new VerifyResultMapper(24))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Passing type to toJson serializes data.data by the declared generic type, e.g. a List of a
     * model class, instead of by its runtime class.
     */
    private static void saveResultWithCache3(String key, Type type, BaseHttpResult data) throws Exception {
        if (data.isSuccess()) {
            Gson gson = new Gson();
            MMKV mmkv = getMMKV();
            mmkv.encode(key, gson.toJson(data.data, type));
        }
    }

    /**
     * Subscription on io, delivery on main; no envelope handling.
     */
    private static Publisher composeFlowableIoMain(Flowable upstream) {
        return upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static Publisher composeFlowableIo(Flowable upstream) {
        return upstream.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    /**
     * No scheduling is set, so the flatMap runs on whichever thread upstream emits on.
     */
    private static Publisher composeFlowableHandResult(Flowable upstream) {
        return upstream.flatMap(new VerifyResultMapper(20));
    }

    private static Publisher mapFlowableHandResult(BaseHttpResult data) throws Exception {
        if (data.isSuccess()) {
            return Flowable.just(data.data);
        } else {
            return Flowable.error(new ServerException(data.code, data.message));
        }
    }

    public static <T> FlowableTransformer<T, T> f_io_main() {
        return new FlowableSchedulerTransformer(0);
    }

    public static <T> FlowableTransformer<T, T> f_io() {
        return new FlowableSchedulerTransformer(2);
    }

    public static <T> FlowableTransformer<BaseHttpResult<T>, T> f_handResult() {
        return new FlowableSchedulerTransformer(1);
    }

    public static <T> ObservableTransformer<BaseHttpResult<T>, T> ObsResultWithMain() {
        return new ObservableSchedulerTransformer(3);
    }

    public static <T> ObservableTransformer<BaseOptionsHttpResult<T>, T> ObsOptionsResultWithMain() {
        return new ObservableSchedulerTransformer(6);
    }

    public static <T> ObservableTransformer<BaseOptionsHttpResult<T>, BaseOptionsHttpResult<T>> ObsOptionsHttpResultWithMain() {
        return new ObservableSchedulerTransformer(7);
    }

    /**
     * Built as a lambda so it can capture both key and type for composeResultWithCache3.
     */
    public static <T> ObservableTransformer<BaseHttpResult<T>, T> ObsResultWithCache3(String key, Type type) {
        return upstream -> composeResultWithCache3(key, type, upstream);
    }

    public static <T> ObservableTransformer<RhPageResult<T>, RhPageResult<T>> ObsRhResultWithMain() {
        return new ObservableSchedulerTransformer(4);
    }

    public static <T> ObservableTransformer<BaseHttpResult<T>, T> ObsResultWithCache(String key) {
        return new ObservableStringSchedulerTransformer(key, 0);
    }

    public static <T> ObservableTransformer<BaseHttpResult<T>, T> ObsStripHandHttpResult() {
        return new ObservableSchedulerTransformer(0);
    }

    public static <T> ObservableTransformer<BaseHttpResult<T>, T> ObsHandHttpResult() {
        return new ObservableSchedulerTransformer(5);
    }

    public static <T> ObservableTransformer<T, T> ObsResultWithCache2(String key) {
        return new ObservableStringSchedulerTransformer(key, 1);
    }

    /**
     * A missing or empty entry returns null without parsing, because TextUtils.isEmpty covers both
     * null and the empty string. clazz must match the shape of the JSON stored under key.
     */
    public static <T> T getJsonData(String key, Class<T> clazz) {
        MMKV mmkv = getMMKV();
        String data = mmkv.decodeString(key);
        if (TextUtils.isEmpty(data)) {
            return null;
        }

        return (T) GsonUtils.fromJson(data, clazz);
    }

    /**
     * Same null rule as getJsonData; the stored JSON must be an array whose elements parse as
     * clazz.
     */
    public static <T> List<T> getJsonListData(String key, Class<T> clazz) {
        MMKV mmkv = getMMKV();
        String data = mmkv.decodeString(key);
        if (TextUtils.isEmpty(data)) {
            return null;
        }

        return GsonUtils.fromJsonToList(clazz, data);
    }

    /**
     * Every save and read here opens this one store ID, so all keys share one namespace across
     * callers.
     */
    public static MMKV getMMKV() {
        return MMKV.mmkvWithID("data_cache_json_config");
    }

    /**
     * The public methods from here on expose the private compose and map steps. The unwrap and
     * cache ones call checked private methods inside try/catch and rethrow through sneakyThrow, so
     * checked exceptions pass up unchanged without a throws clause.
     */
    public static ObservableSource optionsHttpWithMain(Observable upstream) {
        return composeOptionsHttpResultWithMain(upstream);
    }

    public static ObservableSource cacheRawWithMain(String key, Observable upstream) {
        return composeResultWithCache2(key, upstream);
    }

    public static ObservableSource ioMainTransform(Observable upstream) {
        return composeIoMain(upstream);
    }

    public static ObservableSource pageResultWithMain(Observable upstream) {
        return composeRhResultWithMain(upstream);
    }

    public static ObservableSource handHttpResult(Observable upstream) {
        return composeHandHttpResult(upstream);
    }

    public static Publisher flowableIoMain(Flowable upstream) {
        return composeFlowableIoMain(upstream);
    }

    /**
     * Called with null, this returns an error source rather than throwing.
     */
    public static ObservableSource unwrapNonNull(Object data) {
        try {
            return mapResultWithCache2(data);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Does nothing when the result is not successful.
     */
    public static void cacheHttpResult(String key, BaseHttpResult data) {
        try {
            saveResultWithCache(key, data);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static ObservableSource unwrapResultWithMain(BaseHttpResult data) {
        try {
            return mapResultWithMain(data);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static Publisher flowableHandResult(Flowable upstream) {
        return composeFlowableHandResult(upstream);
    }

    public static ObservableSource cacheResultWithMain(String key, Observable upstream) {
        return composeResultWithCache(key, upstream);
    }

    public static ObservableSource unwrapHandHttpData(BaseHttpResult data) {
        try {
            return mapHandHttpResult(data);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static void cacheObject(Object data, String key) {
        try {
            saveResultWithCache2(key, data);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static ObservableSource resultWithMain(Observable upstream) {
        return composeResultWithMain(upstream);
    }

    public static ObservableSource unwrapPageResult(RhPageResult data) {
        try {
            return mapRhPageResult(data);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static ObservableSource stripHandHttpResult(Observable upstream) {
        return composeStripHandHttpResult(upstream);
    }

    public static ObservableSource unwrapOptionsData(BaseOptionsHttpResult data) {
        try {
            return mapOptionsResult(data);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static Publisher unwrapFlowableData(BaseHttpResult data) {
        try {
            return mapFlowableHandResult(data);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static ObservableSource unwrapOptionsResult(BaseOptionsHttpResult data) {
        try {
            return mapOptionsHttpResult(data);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static Publisher flowableIoSchedule(Flowable upstream) {
        return composeFlowableIo(upstream);
    }

    public static ObservableSource unwrapTypedCacheData(BaseHttpResult data) {
        try {
            return mapResultWithCache3(data);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static void cacheTypedHttpResult(String key, Type type, BaseHttpResult data) {
        try {
            saveResultWithCache3(key, type, data);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static ObservableSource unwrapCachedHttpData(BaseHttpResult data) {
        try {
            return mapResultWithCache(data);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static ObservableSource applyOptionsResultWithMain(Observable upstream) {
        return composeOptionsResultWithMain(upstream);
    }

    /**
     * Uses the literal code 200 check of mapStripHandHttpResult, not isSuccess.
     */
    public static ObservableSource unwrapCodeOkData(BaseHttpResult data) {
        try {
            return mapStripHandHttpResult(data);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static ObservableSource ioSchedule(Observable upstream) {
        return composeIo(upstream);
    }

    // Rethrows any throwable unchanged without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased and never checked at run time, so the original
        // throwable is thrown as is. The RuntimeException return type exists only so callers can
        // write throw sneakyThrow(e) and satisfy the compiler's flow checks.
        throw (T) thrown;
    }
}
