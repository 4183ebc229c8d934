/*
 * Holds the LiveData the invite screens observe and fills some of it from AuthReferralApi. Each
 * fetch method builds the service through ApiClientHolder, composes io_main and ObsHandHttpResult,
 * and subscribes the observer that createObserver makes for its target LiveData. Every fetch
 * except fetchFuturesTierInfo returns early when no user is logged in, leaving its LiveData
 * unchanged. The broker check instead uses ObsResultWithMain and its own observer, which writes
 * the answer both to account storage and to rebateInfoU.
 */
package io.garvotix.exchange.account.ui.invite.viewmodel;

import app.network.ApiClientHolder;

import androidx.lifecycle.MutableLiveData;

import app.account2.AccountStore;

import app.api.AuthReferralApi;
import app.dialog.BaseObserver;
import io.garvotix.exchange.account.ui.invite.entity.InviteBrokerCheckInfo;
import io.reactivex.disposables.Disposable;
import toast.ToastUtil;
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.garvotix.exchange.utils.RxSchedulersHelper;

public class InviteViewModel extends AutoDisposViewModel {

    /** Invitee records (ListResult pages), shown by InviteHistroyFragment. */
    public final MutableLiveData inviteHistory = new MutableLiveData<>();

    /** Rebate records (ListResult pages). */
    public final MutableLiveData rebateHistory = new MutableLiveData<>();

    /** Refund records (ListResult pages). */
    public final MutableLiveData refundHistory = new MutableLiveData<>();

    /**
     * Filled by fetchInviteCodeInfo from getReferralUserInfo.
     */
    public final MutableLiveData inviteCodeInfo = new MutableLiveData<>();

    /** Broker check (InviteBrokerCheckInfo), read by InviteActivity. */
    public final MutableLiveData<InviteBrokerCheckInfo> rebateInfoU = new MutableLiveData<>();

    public final MutableLiveData rebateListV = new MutableLiveData<>();

    public final MutableLiveData inviteLinkW = new MutableLiveData<>();

    /** Futures rebate tiers (GET /api/e/v2/referral/public/futures-tier-info). */
    public final MutableLiveData futuresTierInfo = new MutableLiveData<>();

    public final MutableLiveData inviteRatioY = new MutableLiveData<>();

    /**
     * Filled by fetchInviteRecords from getBrokerInviteCodes.
     */
    public final MutableLiveData inviteRecords
            = new MutableLiveData<>();

    public final MutableLiveData inviteDetailA = new MutableLiveData<>();

    public final MutableLiveData inviteDetailB = new MutableLiveData<>();

    /** Result of setting the referee's share (POST /api/e/v2/referral/update-refund-rate). */
    public final MutableLiveData rebateRateResult = new MutableLiveData<>();

    /** Result of changing the invite code (POST /api/e/v2/referral/update-invite-code). */
    public final MutableLiveData inviteCodeResult = new MutableLiveData<>();

    /** Invite statistics per period (GET /api/referral/v1/summary). */
    public final MutableLiveData referralSummary = new MutableLiveData<>();

    /** Broker statistics per period (query-broker-rebate-summary). */
    public final MutableLiveData brokerRebateSummary = new MutableLiveData<>();

    /** Broker rebate ratios (query-broker-rebate-ratio). */
    public final MutableLiveData brokerRebateRatio = new MutableLiveData<>();

    public final void fetchInviteRecords() {
        // A logged-out call sends no request and posts nothing, so observers keep their last
        // value.
        if (!AccountStore.instance.isLoggedIn()) return;
        ApiClientHolder.createService(AuthReferralApi.class)
                .getBrokerInviteCodes()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(createObserver(inviteRecords));
    }

    public final void fetchInviteCodeInfo() {
        if (!AccountStore.instance.isLoggedIn()) return;
        ApiClientHolder.createService(AuthReferralApi.class)
                .getReferralUserInfo()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(createObserver(inviteCodeInfo));
    }

    public final void fetchReferralSummary() {
        if (!AccountStore.instance.isLoggedIn()) return;
        ApiClientHolder.createService(AuthReferralApi.class)
                .getReferralSummary()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(createObserver(referralSummary));
    }

    /**
     * Has no login check, so it also sends its request when no user is logged in.
     */
    public final void fetchFuturesTierInfo() {
        ApiClientHolder.createService(AuthReferralApi.class)
                .getFuturesTierInfo()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(createObserver(futuresTierInfo));
    }

    /**
     * Asks whether the account is a broker; the answer is cached under "app_is_check_broker" and
     * posted to rebateInfoU.
     */
    public final void rebateInfoBrokerCheck() {
        if (!AccountStore.instance.isLoggedIn()) return;
        ApiClientHolder.createService(AuthReferralApi.class)
                .checkBroker()
                .compose(RxSchedulersHelper.ObsResultWithMain())
                .subscribe(new BrokerCheckObserver(this));
    }

    /** Delivers the broker check; a failed check leaves the screen on the plain invite page. */
    static final class BrokerCheckObserver extends BaseObserver {
        private final InviteViewModel viewModel;

        BrokerCheckObserver(InviteViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // The Disposable goes to addDispos from AutoDisposViewModel, so the view model tracks
            // this request.
            super.onSubscribe(d);
            viewModel.addDispos(d);
        }

        @Override
        public void onSuccess(Object data) {
            // Any other payload, null included, becomes InviteBrokerCheckInfo(false). Storage is
            // written before setValue, so an observer that reads the cache on update sees the new
            // answer.
            InviteBrokerCheckInfo info = data instanceof InviteBrokerCheckInfo
                    ? (InviteBrokerCheckInfo) data : new InviteBrokerCheckInfo(false);
            AccountStore.getStorage().encode("app_is_check_broker", info);
            viewModel.rebateInfoU.setValue(info);
        }

        @Override
        public void onFailure(int code, String msg) {
            // This path skips storage, so an answer cached by an earlier success stays there while
            // the LiveData reports false.
            ToastUtil.show(msg);
            viewModel.rebateInfoU.setValue(new InviteBrokerCheckInfo(false));
        }
    }
}
