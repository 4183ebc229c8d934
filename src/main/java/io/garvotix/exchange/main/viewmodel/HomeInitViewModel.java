package io.garvotix.exchange.main.viewmodel;

import android.content.Context;
import android.content.pm.PackageInfo;

import androidx.lifecycle.MutableLiveData;

import app.account2.AccountStore;
import app.api.AccountApi;
import app.api.AuthReferralApi;
import app.datastate.UpdateResult;
import app.home.callback2.HomeInitCallback;
import app.network.ApiClientHolder;
import app.observers2.SwitchObserver;
import io.garvotix.exchange.account.entity.UserKyc;
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.utils.RxSchedulersHelper;

/**
 * The account state the Mine page, the invite pages and the web bridge read: the user's KYC
 * (GET /api/a/v1/auth/kyc/info, cached under "userKyc"), the user (GET api/a/v2/auth/user/info) and
 * the app version check (GET /api/a/v1/app/android).
 */
public class HomeInitViewModel extends AutoDisposViewModel {
    /** DataResult of UserKyc. */
    public final MutableLiveData kycResult = new MutableLiveData();
    /** DataResult of User. */
    public final MutableLiveData userResult = new MutableLiveData();
    /** UpdateResult of the version check. */
    public final MutableLiveData<UpdateResult> updateResult = new MutableLiveData<>();

    /** Loads the user's KYC; the answer is cached in AccountStore and posted to kycResult. */
    public final void loadUserKyc() {
        if (!AccountStore.instance.isLoggedIn()) {
            return;
        }
        ApiClientHolder.createService(AuthReferralApi.class).getKycInfo()
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .doOnNext(userKyc -> {
                    if (userKyc != null) {
                        AccountStore.getStorage().encode("userKyc", userKyc);
                    }
                })
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new HomeInitCallback(this, 0));
    }

    /** Loads the user; the answer is stored in AccountStore and posted to userResult. */
    public final void getUserInfo() {
        if (!AccountStore.instance.isLoggedIn()) {
            return;
        }
        ApiClientHolder.createService(AccountApi.class).getUserInfo()
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .doOnNext(user -> {
                    if (user != null) {
                        AccountStore.instance.saveUser(user);
                    }
                })
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new HomeInitCallback(this, 1));
    }

    /**
     * Asks the server whether a newer version than this package's exists. [selfCheck] is the user's
     * own check: it shows the update dialog or the up-to-date toast instead of only the red dot.
     */
    public final void checkAppVersion(boolean selfCheck) {
        ApiClientHolder.createService(AccountApi.class).getAndroidUpdate(appVersion())
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new SwitchObserver(3, this, selfCheck));
    }

    /** versionName of the installed package, "" when the package manager cannot tell. */
    public static String appVersion() {
        Context context = BMApplication.getInstance();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
