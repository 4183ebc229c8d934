package io.garvotix.exchange.account.ui.invite.viewmodel;

import app.network.ApiClientHolder;

import androidx.lifecycle.MutableLiveData;

import app.account2.AccountStore;

import app.api.AuthReferralApi;
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.garvotix.exchange.utils.RxSchedulersHelper;

/**
 * Holds LiveData for the invite screens. In this class only inviteRecords and inviteCodeInfo are
 * fed. Each of those has its own fetch.
 */
public class InviteViewModel extends AutoDisposViewModel {

    public final MutableLiveData inviteRecordsQ = new MutableLiveData<>();

    public final MutableLiveData inviteStatsR = new MutableLiveData<>();

    public final MutableLiveData inviteSummaryS = new MutableLiveData<>();

    public final MutableLiveData inviteCodeInfo = new MutableLiveData<>();

    public final MutableLiveData rebateInfoU = new MutableLiveData<>();

    public final MutableLiveData rebateListV = new MutableLiveData<>();

    public final MutableLiveData inviteLinkW = new MutableLiveData<>();

    public final MutableLiveData inviteTierX = new MutableLiveData<>();

    public final MutableLiveData inviteRatioY = new MutableLiveData<>();

    public final MutableLiveData inviteRecords
            = new MutableLiveData<>();

    public final MutableLiveData inviteDetailA = new MutableLiveData<>();

    public final MutableLiveData inviteDetailB = new MutableLiveData<>();

    public final void fetchInviteRecords() {
        // A logged-out user gets no request and no emission, so observers keep any earlier value.
        if (!AccountStore.instance.isLoggedIn()) return;
        ((AuthReferralApi) ApiClientHolder.createService(AuthReferralApi.class))
                .getInviteRecords()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(createObserver(inviteRecords));
    }

    /**
     * Same pipeline as fetchInviteRecords: scheduled with io_main and passed through
     * ObsHandHttpResult. The result goes to the observer created for inviteCodeInfo.
     */
    public final void fetchInviteCodeInfo() {
        if (!AccountStore.instance.isLoggedIn()) return;
        ((AuthReferralApi) ApiClientHolder.createService(AuthReferralApi.class))
                .getInviteCodeInfo()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(createObserver(inviteCodeInfo));
    }

}
