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
        int i = this.schedulerIndex;
        String cacheTag = this.tag;
        if (i == 0) {
            return RxSchedulersHelper.cacheResultWithMain(cacheTag, observable);
        }
        return RxSchedulersHelper.cacheRawWithMain(cacheTag, observable);
    }
}
