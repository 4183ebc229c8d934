/*
 * Loads the spot/margin and futures fee schedules as two separate requests, each into its own
 * LiveData through the base class's createObserver.
 */
package io.garvotix.exchange.account.ui.mine.fee;

import androidx.lifecycle.MutableLiveData;

import app.api.AccountApi;
import app.datastate.DataResult;
import app.network.ApiClientHolder;
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.garvotix.exchange.utils.RxSchedulersHelper;

/**
 * The account's fee level and rates: spot/margin (GET /api/a/v2/fee-schedule/default) and futures
 * (GET /api/a/v2/fee-schedule/futures).
 */
public class FeeScheduleViewModel extends AutoDisposViewModel {
    public final MutableLiveData spotFee = new MutableLiveData();
    public final MutableLiveData futuresFee = new MutableLiveData();

    public final void loadFeeSchedule() {
        // Each LiveData first gets a new DataResult before its request starts, so observers see a
        // new state before the response arrives.
        spotFee.setValue(new DataResult());
        ApiClientHolder.createService(AccountApi.class).getDefaultFeeSchedule()
                .compose(RxSchedulersHelper.ObsResultWithMain())
                .subscribe(createObserver(spotFee));
        futuresFee.setValue(new DataResult());
        // The second request has its own subscription, so it starts without waiting for the first,
        // and a failure of one does not cancel the other.
        ApiClientHolder.createService(AccountApi.class).getFuturesFeeSchedule()
                .compose(RxSchedulersHelper.ObsResultWithMain())
                .subscribe(createObserver(futuresFee));
    }
}
