/*
 * Stand-in for com.geetest.sdk.views.GeetestResultHandler, a name the app imports from the Geetest
 * captcha SDK's package; the served com.geetest.sensebot AAR has no such class and is not on the class
 * path. The app's only call is release(liveData) when the KYC screen's view goes away, before it drops
 * its observers of the captcha-result LiveData: it ends the captcha session that delivers into that
 * LiveData. In this build the captcha runs in the app's own GTFragment and no SDK session is ever
 * bound to a LiveData, so there is no session to end: release leaves the LiveData as it is (clearing
 * its value would hand null to the next observer).
 */
package com.geetest.sdk.views;

import androidx.lifecycle.LiveData;

public final class GeetestResultHandler {
    private GeetestResultHandler() {
    }

    public static void release(LiveData<?> resultLiveData) {
    }
}
