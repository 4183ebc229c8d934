/*
 * Handles the verification dialog callbacks for binding an email (mode 0) or a phone number (any
 * other mode) from a BindFragment. onSendCode reads the fragment's current input, builds a JSON
 * body and fires the send-code request that matches the send type, and a SendCodeObserver carries
 * the reply to the fragment's view model. onVerify builds the final bind request, encrypting each
 * code it receives, and routes the response into the view model's bindResult LiveData.
 * onCodeChanged and onDismiss do nothing.
 */
package bind;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import app.account2.AccountStore;
import app.display.GsonUtils;
import app.display.JsonBodyUtils;
import app.network.ApiClientHolder;

import app.api.BindingApi;

import consumers.ResultConsumer;

import authcode.SendCodeObserver;
import verify.BalanceObserver;

import io.garvotix.exchange.account.entity.Country;
import io.garvotix.exchange.account.ui.bind.fragment.BindFragment;
import io.garvotix.exchange.account.ui.bind.viewmodel.BindEmailOrPhoneViewModel;
import io.garvotix.exchange.base.ui.verify.AuthSendType;
import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.utils.EncryptionUtil;
import io.garvotix.exchange.utils.RxSchedulersHelper;

import java.util.HashMap;

import okhttp3.RequestBody;

import app.datastate.DataResult;

public final class SendCodeListener implements BalanceObserver {
    /**
     * A value of 0 means email binding and any other value means phone binding; onSendCode and
     * onVerify both branch on it.
     */
    public final int mode;
    public final BindFragment fragment;

    public SendCodeListener(BindFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override  // verify.BalanceObserver
    public final void onCodeChanged(AuthSendType authSendType, String value) {
    }

    @Override  // verify.BalanceObserver
    public final void onDismiss() {
    }

    @Override  // verify.BalanceObserver
    public final void onSendCode(AuthSendType authSendType) {
        switch(this.mode) {
            case 0: {
                // In email mode, the EMAIL send type requests a code through sendEmailBindingCode,
                // and any other send type falls through to sendEmailBindingSmsCode, which is still
                // keyed only by the entered email.
                if(authSendType == AuthSendType.EMAIL) {
                    BindEmailOrPhoneViewModel emailCodeViewModel = this.fragment.viewModel;
                    String email = this.fragment.binding.emailInput.getText().trim();
                    HashMap emailParams = new HashMap();
                    emailParams.put("email", email.toLowerCase());
                    // The send type passed to SendCodeObserver matches the request: EMAIL here and
                    // PHONE in the SMS path below.
                    ApiClientHolder.createService(BindingApi.class).sendEmailBindingCode(JsonBodyUtils.createJson(emailParams)).compose(RxSchedulersHelper.io_main()).subscribe(new SendCodeObserver(emailCodeViewModel, AuthSendType.EMAIL));
                    return;
                }
                BindEmailOrPhoneViewModel smsCodeViewModel = this.fragment.viewModel;
                String email = this.fragment.binding.emailInput.getText().trim();
                HashMap smsParams = new HashMap();
                smsParams.put("email", email.toLowerCase());
                ApiClientHolder.createService(BindingApi.class).sendEmailBindingSmsCode(JsonBodyUtils.createJson(smsParams)).compose(RxSchedulersHelper.io_main()).subscribe(new SendCodeObserver(smsCodeViewModel, AuthSendType.PHONE));
                return;
            }
            default: {
                // In phone mode, both send types carry the trimmed phone number plus the dial code
                // and area code of the fragment's selected country. A country must already be
                // selected, because it is dereferenced without a check.
                if(authSendType == AuthSendType.EMAIL) {
                    BindEmailOrPhoneViewModel emailCodeViewModel = this.fragment.viewModel;
                    String phone = this.fragment.binding.phoneInput.getText().trim();
                    Country country = this.fragment.country;
                    HashMap emailParams = new HashMap();
                    // Unlike the email, the phone number is only trimmed and not case-folded.
                    emailParams.put("phone", phone);
                    emailParams.put("dialCode", country.getDialCode());
                    emailParams.put("areaCode", country.getCode());
                    ApiClientHolder.createService(BindingApi.class).sendEmailCode(JsonBodyUtils.createJson(emailParams)).compose(RxSchedulersHelper.io_main()).subscribe(new SendCodeObserver(emailCodeViewModel, AuthSendType.EMAIL));
                    return;
                }
                BindEmailOrPhoneViewModel smsCodeViewModel = this.fragment.viewModel;
                String phone = this.fragment.binding.phoneInput.getText().trim();
                Country country = this.fragment.country;
                HashMap smsParams = new HashMap();
                smsParams.put("phone", phone);
                smsParams.put("dialCode", country.getDialCode());
                smsParams.put("areaCode", country.getCode());
                ApiClientHolder.createService(BindingApi.class).sendSmsCode(JsonBodyUtils.createJson(smsParams)).compose(RxSchedulersHelper.io_main()).subscribe(new SendCodeObserver(smsCodeViewModel, AuthSendType.PHONE));
                return;
            }
        }
    }

    @Override  // verify.BalanceObserver
    public final void onVerify(String twoFaCode, String emailCode, String smsCode) {
        switch(this.mode) {
            case 0: {
                BindEmailOrPhoneViewModel viewModel = this.fragment.viewModel;
                String email = this.fragment.binding.emailInput.getText().trim();
                // The same LiveData is reset here and later given to createObserver, so the fresh
                // DataResult is in place before any response arrives.
                MutableLiveData bindResult = viewModel.bindResult;
                bindResult.setValue(new DataResult());
                HashMap params = new HashMap();
                params.put("email", email.toLowerCase());
                try {
                    // Each code is added only when it is non-empty, and each is encrypted with the
                    // signed-in user's email or phone appended. For example, code 123456 for a
                    // user whose identifier is U is encrypted as "123456U". The identifier comes
                    // from AccountStore, not from the address being bound.
                    if(!TextUtils.isEmpty(twoFaCode)) {
                        params.put("encrypted2FaCode", EncryptionUtil.rsaEncrypt(twoFaCode + AccountStore.instance.getUser().getEmailOrPhone()));
                    }
                    if(!TextUtils.isEmpty(smsCode)) {
                        params.put("encryptedSmsCode", EncryptionUtil.rsaEncrypt(smsCode + AccountStore.instance.getUser().getEmailOrPhone()));
                    }
                    if(!TextUtils.isEmpty(emailCode)) {
                        params.put("encryptedEmailCode", EncryptionUtil.rsaEncrypt(emailCode + AccountStore.instance.getUser().getEmailOrPhone()));
                    }
                }
                catch(Exception exception) {
                    exception.printStackTrace();
                    BMApplication.getInstance();
                    BMApplication.logException(exception);
                }
                RequestBody body = JsonBodyUtils.getJsonRequestBody(GsonUtils.toJson2(params));
                // ObsHandHttpResult is composed after io_main, and ResultConsumer(0) runs on each
                // emitted item before the view model's observer sees it. The phone branch passes 1
                // instead.
                ApiClientHolder.createService(BindingApi.class).bindEmail(body).compose(RxSchedulersHelper.io_main()).compose(RxSchedulersHelper.ObsHandHttpResult()).doOnNext(new ResultConsumer(0)).subscribe(viewModel.createObserver(bindResult));
                return;
            }
            default: {
                BindEmailOrPhoneViewModel viewModel = this.fragment.viewModel;
                String phone = this.fragment.binding.phoneInput.getText().trim();
                Country country = this.fragment.country;
                MutableLiveData bindResult = viewModel.bindResult;
                bindResult.setValue(new DataResult());
                HashMap params = new HashMap();
                params.put("phone", phone);
                params.put("dialCode", country.getDialCode());
                // The phone bind body uses the same phone, dialCode and areaCode keys as the phone
                // send-code request above.
                params.put("areaCode", country.getCode());
                try {
                    if(!TextUtils.isEmpty(twoFaCode)) {
                        params.put("encrypted2FaCode", EncryptionUtil.rsaEncrypt(twoFaCode + AccountStore.instance.getUser().getEmailOrPhone()));
                    }
                    if(!TextUtils.isEmpty(smsCode)) {
                        params.put("encryptedSmsCode", EncryptionUtil.rsaEncrypt(smsCode + AccountStore.instance.getUser().getEmailOrPhone()));
                    }
                    if(!TextUtils.isEmpty(emailCode)) {
                        params.put("encryptedEmailCode", EncryptionUtil.rsaEncrypt(emailCode + AccountStore.instance.getUser().getEmailOrPhone()));
                    }
                }
                catch(Exception exception) {
                    exception.printStackTrace();
                    BMApplication.getInstance();
                    BMApplication.logException(exception);
                }
                RequestBody body = JsonBodyUtils.getJsonRequestBody(GsonUtils.toJson2(params));
                ApiClientHolder.createService(BindingApi.class).bindPhone(body).compose(RxSchedulersHelper.io_main()).compose(RxSchedulersHelper.ObsHandHttpResult()).doOnNext(new ResultConsumer(1)).subscribe(viewModel.createObserver(bindResult));
                return;
            }
        }
    }
}
