/*
 * Adapts an Observable through one of two RxSchedulersHelper cache methods, both given the tag
 * stored at construction: index 0 picks cacheResultWithMain and any other index picks
 * cacheRawWithMain.
 */
package io.garvotix.exchange.utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public final class ObservableStringSchedulerTransformer implements ObservableTransformer {
    public final int schedulerIndex;
    public final String tag;

    public ObservableStringSchedulerTransformer(String tag, int index) {
        this.schedulerIndex = index;
        this.tag = tag;
    }

    @Override
    public final ObservableSource apply(Observable observable) {
        if (schedulerIndex == 0) {
            return RxSchedulersHelper.cacheResultWithMain(tag, observable);
        }
        return RxSchedulersHelper.cacheRawWithMain(tag, observable);
    }
}
