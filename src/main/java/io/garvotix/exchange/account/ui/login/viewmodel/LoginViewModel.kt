/*
 * Handles a sign-in flow that uses verification codes. sendAuthCode asks the server to send a code
 * through the channel chosen by AuthSendType. login or bindVerification then post the codes the
 * user entered. Each submit puts the non-blank codes, encrypted, into a map with the device id. It
 * sets its own StatusResult LiveData and runs the call on RxSchedulersHelper's io_main schedulers.
 * loginState and bindState each guard only their own request against resubmission.
 */
package io.garvotix.exchange.account.ui.login.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.api.AuthReferralApi
import app.datastate.DataResult
import app.datastate.StatusResult
import app.display.JsonBodyUtils
import app.network.ApiClientHolder
import authcode.SendCodeObserver
import io.garvotix.exchange.account.entity.User
import io.garvotix.exchange.base.ui.verify.AuthCountDownTimerViewModel
import io.garvotix.exchange.base.ui.verify.AuthSendType
import io.garvotix.exchange.utils.EncryptionUtil
import io.garvotix.exchange.utils.RxSchedulersHelper
import java.util.HashMap

class LoginViewModel : AuthCountDownTimerViewModel() {
    val sendCodeResult = MutableLiveData<Any?>()
    val verifyResult = MutableLiveData<Any?>()
    val secondaryResult = MutableLiveData<Any?>()
    /**
     * Receives the outcome of bindVerification and also serves as its in-flight guard.
     */
    val bindState = MutableLiveData<StatusResult>()
    /**
     * Receives the outcome of login and also serves as its in-flight guard.
     */
    val loginState = MutableLiveData<StatusResult>()

    init {
        // Created without being stored anywhere
        MutableLiveData<Any?>()
    }

    /**
     * The request body is built from authSendType.authValue and the key "sendBy". SendCodeObserver
     * receives this view model and the same send type.
     */
    fun sendAuthCode(authSendType: AuthSendType) {
        val apiService = ApiClientHolder.createService(AuthReferralApi::class.java)
        apiService.sendCalvaVioBindCode(JsonBodyUtils.createJson(authSendType.authValue, "sendBy"))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(SendCodeObserver(this, authSendType))
    }

    fun login(
        ascendexTokenId: String?,
        emailCode: String?,
        smsCode: String?,
        twoFaCode: String?,
        deviceId: String?
    ) {
        // Ignores a repeated tap while the previous login request is still loading. A null value
        // means no login has run yet.
        if (loginState.value != null && loginState.value!!.isLoading) {
            return
        }
        // Blank codes are left out, because TextUtils.isEmpty is true for both null and "". For
        // example, emailCode "123456", smsCode null and twoFaCode "" give a map holding only
        // encryptedEmailCode, deviceId and ascendexTokenId.
        val params = HashMap<String, String?>()
        if (!TextUtils.isEmpty(emailCode)) {
            val rsaEncryptEmailCode = EncryptionUtil.rsaEncrypt(emailCode)
            params["encryptedEmailCode"] = rsaEncryptEmailCode
        }
        if (!TextUtils.isEmpty(smsCode)) {
            val rsaEncryptSmsCode = EncryptionUtil.rsaEncrypt(smsCode)
            params["encryptedSmsCode"] = rsaEncryptSmsCode
        }
        if (!TextUtils.isEmpty(twoFaCode)) {
            val rsaEncryptTwoFaCode = EncryptionUtil.rsaEncrypt(twoFaCode)
            params["encrypted2FaCode"] = rsaEncryptTwoFaCode
        }
        // These two keys are put even when their values are null, so they are always present in
        // the body.
        params["deviceId"] = deviceId
        params["ascendexTokenId"] = ascendexTokenId
        // Set before the request starts, so the guard above reads this new state on the next call.
        loginState.value = DataResult<User>()
        val apiService = ApiClientHolder.createService(AuthReferralApi::class.java)
        // Results pass through io_main and then ObsHandHttpResult. createObserver is handed
        // loginState to receive the outcome.
        apiService.checkCalvaVioBindCode(JsonBodyUtils.createJson(params))
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(createObserver<Any>(loginState))
    }

    /**
     * Builds the same map as login but without ascendexTokenId. It sends the map to loginByDevice
     * and reports on bindState.
     */
    fun bindVerification(
        emailCode: String?,
        smsCode: String?,
        twoFaCode: String?,
        deviceId: String?
    ) {
        // Guards only against a pending bind, so a pending login does not block this call.
        if (bindState.value != null && bindState.value!!.isLoading) {
            return
        }
        val params = HashMap<String, String?>()
        if (!TextUtils.isEmpty(emailCode)) {
            val rsaEncryptEmailCode = EncryptionUtil.rsaEncrypt(emailCode)
            params["encryptedEmailCode"] = rsaEncryptEmailCode
        }
        if (!TextUtils.isEmpty(smsCode)) {
            val rsaEncryptSmsCode = EncryptionUtil.rsaEncrypt(smsCode)
            params["encryptedSmsCode"] = rsaEncryptSmsCode
        }
        if (!TextUtils.isEmpty(twoFaCode)) {
            val rsaEncryptTwoFaCode = EncryptionUtil.rsaEncrypt(twoFaCode)
            params["encrypted2FaCode"] = rsaEncryptTwoFaCode
        }
        params["deviceId"] = deviceId
        bindState.value = DataResult<User>()
        val apiService = ApiClientHolder.createService(AuthReferralApi::class.java)
        apiService.loginByDevice(JsonBodyUtils.createJson(params))
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(createObserver<Any>(bindState))
    }
}
