package io.garvotix.exchange.account.ui.regist.viewmodel;

import app.account2.AccountStore;
import app.api.AuthReferralApi;
import app.api.BindingApi;
import app.datastate.DataResult;
import app.display.JsonBodyUtils;
import app.network.ApiClientHolder;
import app.register.RegisterCodeObserver;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import io.garvotix.exchange.account.ui.login.reset.BitmapCombiner;
import io.garvotix.exchange.account.ui.regist.util.RegisterContent;
import io.garvotix.exchange.base.viewmodel.CountDownTimeViewModel;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;

/**
 * 注册相关viewmodel
 */
public class RegisterViewModel extends CountDownTimeViewModel {
    /**
     * Set before each code-send request so the UI can show loading.
     */
    public final MutableLiveData loadingState = new MutableLiveData();
    public final MutableLiveData resultT = new MutableLiveData();

    public final MutableLiveData resultU = new MutableLiveData();
    public final MutableLiveData resultV = new MutableLiveData();
    public final MutableLiveData assetResult = new MutableLiveData();

    public final MutableLiveData resultX = new MutableLiveData();

    public final MutableLiveData resultY = new MutableLiveData();

    public final MutableLiveData resultZ = new MutableLiveData();

    public final MutableLiveData resultA = new MutableLiveData();

    public final MutableLiveData resultB = new MutableLiveData();

    public final MutableLiveData resultC = new MutableLiveData();

    public final MutableLiveData zipResult = new MutableLiveData();

    /** The answer of a register request (email or phone): the code was sent. */
    public final MutableLiveData registerResult = new MutableLiveData();

    /** The answer of a request that sends a verification code (password recovery, resend). */
    public final MutableLiveData sendCodeResult = new MutableLiveData();

    /** The state of a code check; set to loading when a check is sent. */
    public final MutableLiveData verifyCodeState = new MutableLiveData();

    /** The captcha results of the register forms; reset when the user switches forms. */
    public final MutableLiveData captchaResult = new MutableLiveData();
    public final MutableLiveData captchaVerifyResult = new MutableLiveData();

    public final MutableLiveData resultE = new MutableLiveData();

    /**
     * Invite code the register forms take back (after a rotation or a pre-filled code): a form
     * copies a differing value into its invite code field and asks for the refund rate of it.
     */
    public final MutableLiveData<String> inviteCodeText = new MutableLiveData<>();

    /** The invite code typed on the email form, kept when its field loses focus. */
    public final MutableLiveData<String> emailTextLiveData = new MutableLiveData<>();

    /** The answer of an SSO account creation; set to loading when the request is sent. */
    public final MutableLiveData createAccountResult = new MutableLiveData();

    /** The refund rate of an invite code, from loadRefundRate. */
    public final MutableLiveData refundRateResult = new MutableLiveData();
    public final MutableLiveData resultG = new MutableLiveData();
    public final MutableLiveData verifyResult = new MutableLiveData();
    public final MutableLiveData resultJ = new MutableLiveData();

    /**
     * Must be set, with gtJson, before sendEmailRegisterCode or sendPhoneCode, which read the
     * verification params from it.
     */
    public io.garvotix.exchange.account.ui.regist.util.RegisterContent registerContent;

    public RegisterViewModel() {
    }

    // 合并请求 IP 限制状态与认证信息
    public final void loadVerifyInfo() {
        // zip emits only after both requests emit; if either fails, the combined stream fails.
        Observable zip = Observable
		        .zip(ApiClientHolder.createService(AuthReferralApi.class)
		             .checkIpLimit().compose(RxSchedulersHelper.io()).compose(RxSchedulersHelper.ObsHandHttpResult()), ApiClientHolder.getService().getCountries().compose(RxSchedulersHelper.io()).compose(RxSchedulersHelper.ObsHandHttpResult()), (new BitmapCombiner(7)));

        // Both sources run on io, so switch back to the main thread for the observer.
        zip = zip.observeOn(AndroidSchedulers.mainThread());
        zip.subscribe(this.createObserver(zipResult));
    }

    public final void loadRefundRate(String inviteCode) {
        ApiClientHolder.createService(AuthReferralApi.class)
		        .getRegisterRefundRate(inviteCode).compose(RxSchedulersHelper.io_main()).compose(RxSchedulersHelper.ObsHandHttpResult()).subscribe(this.createObserver(refundRateResult));
    }

    // 提交验证数据
    public final void submitVerify(HashMap params) {
        ApiClientHolder.createService(AuthReferralApi.class)
		        .checkCalvaVioBindPwd(JsonBodyUtils.createJson(params))
		        .compose(RxSchedulersHelper.io_main())
		        .compose(RxSchedulersHelper.ObsHandHttpResult())
		        .subscribe(this.createObserver(verifyResult));
    }

    // 发送邮箱验证码，邮箱以小写提交
    public final void sendEmailRegisterCode(String email) {
        // Email is stored as typed; only the request body gets the lower-cased copy.
        this.registerContent.setEmail(email);
        // Throws IllegalArgumentException if no gtJson was set on registerContent.
        HashMap params = this.registerContent.getGtParams();
        // Overrides any email key already in the verification params.
        params.put("email", email.toLowerCase());
        this.loadingState.setValue(new DataResult());
	    RegisterCodeObserver observer = (new RegisterCodeObserver(this, 0));
        AuthReferralApi retrofitClient = ApiClientHolder.createService(AuthReferralApi.class);
        retrofitClient.sendEmailRecoverCode(JsonBodyUtils.createJson(params))
		        .compose(RxSchedulersHelper.io_main())
		        .subscribe(observer);
    }

    // 发送手机验证码
    public final void sendPhoneCode(String phone) {
        // Throws IllegalArgumentException if no gtJson was set; unlike the email path, the phone
        // is not saved into registerContent.
        HashMap params = this.registerContent.getGtParams();
        params.put("phone", phone);
        // dialCode and countryCode are sent only when non-empty.
        if (!TextUtils.isEmpty(this.registerContent.getDialCode())) {
            params.put("dialCode", this.registerContent.getDialCode());
        }

        if(!TextUtils.isEmpty(this.registerContent.getCountryCode())){
            params.put("countryCode", this.registerContent.getCountryCode());
        }


        this.loadingState.setValue(new DataResult());
	    RegisterCodeObserver observer = (new RegisterCodeObserver(this, 1));
	      ApiClientHolder.createService(AuthReferralApi.class).sendPhoneRecoverCode(JsonBodyUtils.createJson(params)).compose(RxSchedulersHelper.io_main()).subscribe(observer);
    }

    // 仅在已登录时请求
    public final void loadUserInfo() {
        // Skips the request entirely when logged out, so assetResult gets no value.
        if (AccountStore.instance.isLoggedIn()) {
            ApiClientHolder.createService(BindingApi.class)
                    .closeEmailBindingWindow()
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(this.createObserver(assetResult));
        }
    }

    // 仅在已登录时请求
    public final void loadAssetInfo() {
        if (AccountStore.instance.isLoggedIn()) {
            // Shares assetResult with loadUserInfo.
            ApiClientHolder.createService(BindingApi.class).closePhoneBindingWindow()
                    .compose(RxSchedulersHelper.io_main()).subscribe(this.createObserver(assetResult));
        }
    }
}
