package io.garvotix.exchange.account.ui.mine.safecenter.googlecode.viewmodel;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;

import app.api.AccountApi;
import app.display.JsonBodyUtils;
import app.network.ApiClientHolder;
import io.garvotix.exchange.base.ui.verify.AuthCountDownTimerViewModel;
import io.garvotix.exchange.base.ui.verify.AuthSendType;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import authcode.SendCodeObserver;

/**
 * Safety centre state: Google Authenticator bind/remove and email/phone unbinding.
 * SafeCenterActivity keeps it under the key "account_count", the key AuthVerifyDialogFragment reads its
 * AuthCountDownTimerViewModel with, so the verify dialog's resend countdown runs on this instance.
 */
public class GABindViewmodel extends AuthCountDownTimerViewModel {
    /** Verify step of the GA bind: a Bundle with "key" (and the codes) for GABindActivity. */
    public final MutableLiveData keyLiveData = new MutableLiveData();
    /** Result of binding the authenticator (a User). */
    public final MutableLiveData userLiveData = new MutableLiveData();
    /** Result of removing the authenticator (a User). */
    public final MutableLiveData userInfoLiveData = new MutableLiveData();
    /** Result of unbinding email or phone (the BaseHttpResult with the User). */
    public final MutableLiveData unbindResult = new MutableLiveData();
    /** Loading marks set before the bind-verify and remove requests. */
    public final MutableLiveData bindVerifyResult = new MutableLiveData();
    public final MutableLiveData removeResult = new MutableLiveData();

    public final void sendUnbindEmailCode(AuthSendType authSendType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("sendBy", authSendType.authValue);
        ApiClientHolder.createService(AccountApi.class).sendUnbindEmailCode(JsonBodyUtils.createJson(params))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new SendCodeObserver(this, authSendType));
    }

    public final void sendUnbindPhoneCode(AuthSendType authSendType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("sendBy", authSendType.authValue);
        ApiClientHolder.createService(AccountApi.class).sendUnbindPhoneCode(JsonBodyUtils.createJson(params))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new SendCodeObserver(this, authSendType));
    }
}
