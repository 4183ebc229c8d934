/*
 * Sends the freeze request with a body built from an empty map and reports loading, success or
 * failure through freezeState.
 */
package io.garvotix.exchange.account.ui.mine.safecenter.freeze;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;

import app.api.AccountApi;
import app.datastate.DataResult;
import app.display.JsonBodyUtils;
import app.network.ApiClientHolder;
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.garvotix.exchange.utils.RxSchedulersHelper;

/**
 * Freezes the account together with its sub-accounts (POST /api/a/v1/auth/freeze-with-subuser).
 */
public class FreezeViewModel extends AutoDisposViewModel {
    public final MutableLiveData freezeState = new MutableLiveData();

    /**
     * Must run on the main thread, because it uses setValue.
     */
    public final void freezeAccount() {
        // A request already running is not sent twice.
        Object current = freezeState.getValue();
        if (current instanceof DataResult && ((DataResult) current).isLoading()) {
            return;
        }
        // The empty DataResult is the loading mark the guard above looks for, and it is set before
        // the request, so a second call while the request runs returns early.
        freezeState.setValue(new DataResult());
        ApiClientHolder.createService(AccountApi.class).freezeSubUser(JsonBodyUtils.createJson(new HashMap()))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(createObserver(freezeState));
    }
}
