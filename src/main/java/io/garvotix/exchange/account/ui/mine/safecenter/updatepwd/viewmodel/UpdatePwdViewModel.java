package io.garvotix.exchange.account.ui.mine.safecenter.updatepwd.viewmodel;

import androidx.lifecycle.MutableLiveData;

import io.garvotix.exchange.base.ui.verify.AuthCountDownTimerViewModel;

/**
 * Change of the login password in two steps: the current password is checked first
 * (primaryResult), then the new one is set with a verification code (secondaryResult). Kept under
 * the key "account_count" so the verify dialog's resend countdown runs on it.
 */
public class UpdatePwdViewModel extends AuthCountDownTimerViewModel {
    /** Check of the current password (POST /api/a/v3/auth/password/verify-password). */
    public final MutableLiveData primaryResult = new MutableLiveData();
    /** Update to the new password, after the code check. */
    public final MutableLiveData secondaryResult = new MutableLiveData();
}
