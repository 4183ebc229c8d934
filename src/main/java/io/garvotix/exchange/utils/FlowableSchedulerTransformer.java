/*
 * Adapts a Flowable by handing it to one of three RxSchedulersHelper methods, chosen by the index
 * fixed at construction: 0 picks flowableIoMain, 1 picks flowableHandResult, and every other value
 * falls to flowableIoSchedule.
 */
package io.garvotix.exchange.utils;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import org.reactivestreams.Publisher;

public final class FlowableSchedulerTransformer implements FlowableTransformer {
    public final int schedulerIndex;

    public FlowableSchedulerTransformer(int index) {
        this.schedulerIndex = index;
    }

    @Override
    public final Publisher apply(Flowable flowable) {
        if (schedulerIndex == 0) {
            return RxSchedulersHelper.flowableIoMain(flowable);
        }
        if (schedulerIndex != 1) {
            return RxSchedulersHelper.flowableIoSchedule(flowable);
        }
        return RxSchedulersHelper.flowableHandResult(flowable);
    }
}
