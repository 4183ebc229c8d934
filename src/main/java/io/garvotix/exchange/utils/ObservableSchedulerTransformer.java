package io.garvotix.exchange.utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public final class ObservableSchedulerTransformer implements ObservableTransformer {
    public final int schedulerIndex;

    public ObservableSchedulerTransformer(int index) {
        this.schedulerIndex = index;
    }

    @Override
    public final ObservableSource apply(Observable observable) {
        int i = this.schedulerIndex;
        if (i == 0) {
            return RxSchedulersHelper.stripHandHttpResult(observable);
        }
        if (i == 1) {
            return RxSchedulersHelper.ioMainTransform(observable);
        }
        if (i == 2) {
            return RxSchedulersHelper.ioSchedule(observable);
        }
        if (i == 3) {
            return RxSchedulersHelper.resultWithMain(observable);
        }
        if (i == 4) {
            return RxSchedulersHelper.pageResultWithMain(observable);
        }
        if (i == 5) {
            return RxSchedulersHelper.handHttpResult(observable);
        }
        if (i != 6) {
            return RxSchedulersHelper.optionsHttpWithMain(observable);
        }
        return RxSchedulersHelper.applyOptionsResultWithMain(observable);
    }
}
