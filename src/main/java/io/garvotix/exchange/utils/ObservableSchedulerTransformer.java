/*
 * Adapts an Observable by passing it to one RxSchedulersHelper method picked by the index fixed at
 * construction, so one class can stand in for eight different transforms.
 */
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
        if (schedulerIndex == 0) {
            return RxSchedulersHelper.stripHandHttpResult(observable);
        }
        if (schedulerIndex == 1) {
            return RxSchedulersHelper.ioMainTransform(observable);
        }
        if (schedulerIndex == 2) {
            return RxSchedulersHelper.ioSchedule(observable);
        }
        if (schedulerIndex == 3) {
            return RxSchedulersHelper.resultWithMain(observable);
        }
        if (schedulerIndex == 4) {
            return RxSchedulersHelper.pageResultWithMain(observable);
        }
        if (schedulerIndex == 5) {
            return RxSchedulersHelper.handHttpResult(observable);
        }
        // Indexes 0 to 5 each have their own branch above; any other value, including negatives
        // and 7 or more, ends here with optionsHttpWithMain, so only 6 reaches the last return.
        if (schedulerIndex != 6) {
            return RxSchedulersHelper.optionsHttpWithMain(observable);
        }
        return RxSchedulersHelper.applyOptionsResultWithMain(observable);
    }
}
