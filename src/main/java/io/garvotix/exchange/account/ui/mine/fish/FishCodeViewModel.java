package io.garvotix.exchange.account.ui.mine.fish;

import androidx.lifecycle.MutableLiveData;

import io.garvotix.exchange.base.ui.verify.AuthCountDownTimerViewModel;

/**
 * Anti-phishing code: the code is set after a verification code sent by email or SMS. Kept under the
 * key "account_count" so the verify dialog's resend countdown runs on it.
 */
public class FishCodeViewModel extends AuthCountDownTimerViewModel {
    /** Result of POST /api/a/v3/auth/anti-phishing-code/verify-code. */
    public final MutableLiveData setCodeResult = new MutableLiveData();
}
