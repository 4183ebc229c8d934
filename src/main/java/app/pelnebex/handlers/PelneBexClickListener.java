/*
 * Handles clicks for PelneBexFragment, with kind choosing the action: 0 opens the authenticator
 * app's store page, 1 copies the asdGoogleValue text with a toast, 2 passes the asdGoogleCode
 * content to UIUtils.clipText, and any other kind submits the entered verification code.
 * Submission reads emailCode, smsCode and viewModel from the fragment, sends an RSA-encrypted
 * request body through TwoFactorAuthApi, and hands the response to UserObserver kind 0 together
 * with the view model.
 */
package app.pelnebex.handlers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import toast.ToastUtil;

import io.garvotix.exchange.account.ui.mine.safecenter.googlecode.fragment.PelneBexFragment;
import io.garvotix.exchange.account.ui.mine.safecenter.googlecode.viewmodel.GABindViewmodel;
import io.garvotix.exchange.utils.EncryptionUtil;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.garvotix.exchange.utils.UIUtils;
import io.garvotix.exchange.utils.Utils;
import io.fubit.exchange.R;

import java.util.HashMap;

import app.api.TwoFactorAuthApi;
import app.network.ApiClientHolder;
import app.datastate.DataResult;
import app.account2.AccountStore;
import app.display.JsonBodyUtils;
import bind2.UserObserver;

public final class PelneBexClickListener implements View.OnClickListener {
    public final int kind;
    public final PelneBexFragment fragment;

    public PelneBexClickListener(PelneBexFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                int defaultValue = PelneBexFragment.DEFAULT_VALUE;
                Context context = this.fragment.getContext();
                try {
                    // Targets the Play Store package directly; when resolveActivity returns null
                    // no app can take the intent, so the web URL is tried next.
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("market://details?id=com.google.android.apps.authenticator2"));
                    intent.setPackage("com.android.vending");
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(intent);
                    } else {
                        Intent webIntent = new Intent("android.intent.action.VIEW");
                        webIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.authenticator2"));
                        // If neither intent resolves, the click does nothing visible.
                        if (webIntent.resolveActivity(context.getPackageManager()) != null) {
                            context.startActivity(webIntent);
                        }
                    }
                } catch (ActivityNotFoundException unused) {
                    // Covers startActivity failing even after the intent resolved.
                    ToastUtil.show("GoogleMarket Intent not found");
                }
                break;
            }
            case 1: {
                // Copies the content of asdGoogleValue through Utils.copyText, then confirms with
                // a toast.
                Utils.copyText(this.fragment.binding.asdGoogleValue.getEdContent(), this.fragment.getContext());
                ToastUtil.show(R.string.app_commot_copy_success);
                break;
            }
            case 2: {
                int defaultValue = PelneBexFragment.DEFAULT_VALUE;
                UIUtils.INSTANCE.clipText(this.fragment.binding.asdGoogleCode.getEdContent(), this.fragment.getContext());
                break;
            }
            default: {
                // Trimmed first, so a code of only spaces counts as empty and shows the hint
                // instead of sending.
                String code = this.fragment.binding.asdGoogleCode.getText().trim();
                if (code.length() == 0) {
                    ToastUtil.show(R.string.app_account_google_verify_code_hint);
                } else {
                    GABindViewmodel gABindViewModel = this.fragment.viewModel;
                    String emailCode = this.fragment.emailCode;
                    String smsCode = this.fragment.smsCode;
                    MutableLiveData resultMutableLiveData = gABindViewModel.userLiveData;
                    // Skips the request while the current DataResult reports loading, so repeated
                    // taps don't send twice; a null value counts as not loading, which lets the
                    // first tap through. The body goes through JsonBodyUtils.createJson to
                    // verifyTwoFactor with the io_main and ObsHandHttpResult transformers applied.
                    if (resultMutableLiveData.getValue() == null || !((DataResult) resultMutableLiveData.getValue()).isLoading()) {
                        // Prepare encrypted parameters
                        HashMap<String, String> requestBody = new HashMap<>();
                        try {
                            AccountStore instance = AccountStore.instance;
                            // Each code is suffixed with the user's email or phone before RSA
                            // encryption.
                            requestBody.put("encrypted2FaCode", EncryptionUtil.rsaEncrypt(code + instance.getUser().getEmailOrPhone()));
                            // SMS and email codes are added only when non-empty, so the body holds
                            // up to three fields.
                            if (!TextUtils.isEmpty(smsCode)) {
                                requestBody.put("encryptedSmsCode", EncryptionUtil.rsaEncrypt(smsCode + instance.getUser().getEmailOrPhone()));
                            }
                            if (!TextUtils.isEmpty(emailCode)) {
                                requestBody.put("encryptedEmailCode", EncryptionUtil.rsaEncrypt(emailCode + instance.getUser().getEmailOrPhone()));
                            }
                        } catch (Exception e) {
                            // After a failure the request is still sent with whatever fields were
                            // put before it; if the first encryption throws, the body is empty.
                            e.printStackTrace();
                        }
                        // Perform the API call
                        ApiClientHolder.createService(TwoFactorAuthApi.class)
                                .verifyTwoFactor(JsonBodyUtils.createJson(requestBody))
                                .compose(RxSchedulersHelper.io_main())
                                .compose(RxSchedulersHelper.ObsHandHttpResult())
                                .subscribe(new UserObserver(gABindViewModel, 0));
                    }
                }
                break;
            }
        }
    }
}
