/*
 * Handles the verification dialog's events for either binding (mode 0) or removing (any other
 * mode) the account's two-factor authenticator, through TwoFactorAuthApi and the activity's
 * gaBindViewModel. onSendCode asks the server to send an email or SMS code for the chosen flow.
 * onVerify encrypts the entered codes and submits the bind or removal request, and onDismiss turns
 * the authenticator switch back on in the removal flow. Results reach the view model through the
 * subscribed observers rather than being returned from these methods.
 */
package safecenter.listeners;

import android.text.TextUtils;

import verify.BalanceObserver;

import io.garvotix.exchange.account.ui.mine.safecenter.SafeCenterActivity;
import io.garvotix.exchange.account.ui.mine.safecenter.googlecode.viewmodel.GABindViewmodel;
import io.garvotix.exchange.base.ui.verify.AuthSendType;
import io.garvotix.exchange.utils.EncryptionUtil;
import io.garvotix.exchange.utils.RxSchedulersHelper;

import java.util.HashMap;

import app.datastate.DataResult;
import app.account2.AccountStore;
import app.network.ApiClientHolder;
import app.api.TwoFactorAuthApi;
import app.display.JsonBodyUtils;
import bind2.BindResultObserver;
import bind2.UserObserver;
import authcode.SendCodeObserver;
import consumers.ResultConsumer;

public final class GaBindVerifyCallback implements BalanceObserver {
    /**
     * Fixed at construction and read by every callback: 0 selects binding, any other value selects
     * removal.
     */
    public final int mode;
    public final SafeCenterActivity activity;


    public GaBindVerifyCallback(SafeCenterActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onCodeChanged(AuthSendType authSendType, String str) {
    }

    @Override
    public final void onSendCode(AuthSendType authSendType) {
        // Both branches send a body holding only sendBy, the chosen channel's authValue. They
        // differ only in the endpoint: a generation code for binding, a removal code otherwise.
        switch (mode) {
            case 0:
                GABindViewmodel bindViewmodel = activity.gaBindViewModel;
                bindViewmodel.getClass();
                HashMap bindMap = new HashMap();
                bindMap.put("sendBy", authSendType.authValue);
                ((TwoFactorAuthApi) ApiClientHolder.createService(TwoFactorAuthApi.class)).sendTwoFactorGenCode(JsonBodyUtils.createJson(bindMap)).compose(RxSchedulersHelper.io_main()).subscribe(new SendCodeObserver(bindViewmodel, authSendType));
                return;
            default:
                GABindViewmodel gABindViewmodel = activity.gaBindViewModel;
                gABindViewmodel.getClass();
                HashMap removeMap = new HashMap();
                removeMap.put("sendBy", authSendType.authValue);
                ((TwoFactorAuthApi) ApiClientHolder.createService(TwoFactorAuthApi.class)).sendTwoFactorRemovalCode(JsonBodyUtils.createJson(removeMap)).compose(RxSchedulersHelper.io_main()).subscribe(new SendCodeObserver(gABindViewmodel, authSendType));
                return;
        }
    }

    @Override
    public final void onVerify(String twoFactorCode, String emailCode, String smsCode) {
        GABindViewmodel gABindViewmodel;
        // Each flow resets its LiveData before building the body, so observers see a new empty
        // DataResult before the request is sent.
        switch (mode) {
            case 0:
                gABindViewmodel = activity.gaBindViewModel;
                gABindViewmodel.bindVerifyResult.setValue(new DataResult());
                HashMap bindMap = new HashMap();
                // Only non-empty codes become keys, so a dialog that asked for just one channel
                // sends just that key.
                try {
                    if (!TextUtils.isEmpty(smsCode)) {
                        // Each code is RSA-encrypted with the user's email-or-phone value
                        // appended; for example, SMS code 123456 becomes rsaEncrypt("123456" +
                        // that value).
                        bindMap.put("encryptedSmsCode", EncryptionUtil.rsaEncrypt(smsCode + AccountStore.instance.getUser().getEmailOrPhone()));
                    }
                    if (!TextUtils.isEmpty(emailCode)) {
                        bindMap.put("encryptedEmailCode", EncryptionUtil.rsaEncrypt(emailCode + AccountStore.instance.getUser().getEmailOrPhone()));
                    }
                } catch (Exception e) {
                    // A failure in encryption or in the user lookup is only printed. The request
                    // below is still sent, carrying whatever keys were added before the throw,
                    // possibly none.
                    e.printStackTrace();
                }
                ((TwoFactorAuthApi) ApiClientHolder.createService(TwoFactorAuthApi.class)).generateTwoFactorSecret(JsonBodyUtils.createJson(bindMap)).compose(RxSchedulersHelper.ObsHandHttpResult()).compose(RxSchedulersHelper.io_main()).subscribe(new BindResultObserver(gABindViewmodel, emailCode, smsCode, 0));
                return;
            default:
                gABindViewmodel = activity.gaBindViewModel;
                gABindViewmodel.removeResult.setValue(new DataResult());
                HashMap removeMap = new HashMap();
                try {
                    // Removal also accepts the current authenticator code, sent as
                    // encrypted2FaCode in the same encrypt-with-contact form.
                    if (!TextUtils.isEmpty(twoFactorCode)) {
                        removeMap.put("encrypted2FaCode", EncryptionUtil.rsaEncrypt(twoFactorCode + AccountStore.instance.getUser().getEmailOrPhone()));
                    }
                    if (!TextUtils.isEmpty(smsCode)) {
                        removeMap.put("encryptedSmsCode", EncryptionUtil.rsaEncrypt(smsCode + AccountStore.instance.getUser().getEmailOrPhone()));
                    }
                    if (!TextUtils.isEmpty(emailCode)) {
                        removeMap.put("encryptedEmailCode", EncryptionUtil.rsaEncrypt(emailCode + AccountStore.instance.getUser().getEmailOrPhone()));
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                ((TwoFactorAuthApi) ApiClientHolder.createService(TwoFactorAuthApi.class)).removeTwoFactor(JsonBodyUtils.createJson(removeMap)).compose(RxSchedulersHelper.ObsHandHttpResult()).doOnNext(new ResultConsumer(13)).compose(RxSchedulersHelper.io_main()).subscribe(new UserObserver(gABindViewmodel, 1));
                return;
        }
    }

    @Override
    public final void onDismiss() {
        // Mode 0 needs no cleanup on dismiss.
        switch (this.mode) {
            case 0:
                return;
            default:
                // In the removal flow the user had unchecked googleLockSwitch to start, so the
                // switch is checked again here.
                this.activity.googleLockSwitch.setChecked(true);
                return;
        }
    }
}
