/*
 * Handles the login verification screen's code actions. submitVerification clears the view model's
 * secondary result, builds a JSON body with the verification type and an encrypted code, and posts
 * it to the two-factor API. The response is written back into that same result through an observer
 * made by the view model. sendVerifyCode asks the referral API for a login code and passes the
 * response to SendCodeObserver.
 */
package ui.login.listeners

import app.api.AuthReferralApi
import app.api.TwoFactorAuthApi
import app.display.JsonBodyUtils
import app.datastate.DataResult
import app.network.ApiClientHolder
import authcode.SendCodeObserver
import io.garvotix.exchange.account.entity.User
import io.garvotix.exchange.account.ui.login.LoginVerifyActivity
import io.garvotix.exchange.account.ui.login.fragment.AuthVerifyCallback
import io.garvotix.exchange.base.ui.verify.AuthSendType
import io.garvotix.exchange.utils.EncryptionUtil
import io.garvotix.exchange.utils.RxSchedulersHelper
import java.util.Locale

/**
 * LoginVerifyActivity 中的验证回调：
 *   submitVerification 把验证码与小写的邮箱/手机号拼接后 RSA 加密提交校验；
 *   sendVerifyCode 发送短信验证码。
 */
class AuthCodeSender(private val activity: LoginVerifyActivity, private val user: User) :
    AuthVerifyCallback {

    /**
     * Does nothing here; this host submits through submitVerification.
     */
    override fun submitWithdraw(emailCode: String?, smsCode: String?, totpCode: String?) { }

    /**
     * The secondary result is reset to an empty DataResult before the request, so anything
     * watching it sees a fresh state rather than the outcome of an earlier submission.
     */
    override fun submitVerification(authSendType: AuthSendType, code: String) {
        val loginViewModel = activity.loginViewModel
        val userName: String = user.emailOrPhone
        val verVerify = loginViewModel.secondaryResult
        verVerify.setValue(DataResult<Any>())
        val bodyMap = HashMap<String, String>()
        // If encryption throws, the exception is only printed and the request still goes out;
        // verifiedBy is added first, so it can be sent without encryptedCode.
        try {
            bodyMap.put("verifiedBy", authSendType.authValue)
            // Example: code 123456 with user ABC encrypts the string 123456abc; lowercasing uses
            // the root locale.
            bodyMap.put("encryptedCode", EncryptionUtil.rsaEncrypt(code + userName.lowercase(Locale.ROOT)))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        (JsonBodyUtils.createJson(bodyMap))
            .let {
                // The observer created from verVerify publishes the parsed HTTP result into the
                // secondary result that was reset above.
                ApiClientHolder
                    .createService(TwoFactorAuthApi::class.java)
                    .verifyLoginCode(it)
                    .compose(RxSchedulersHelper.io_main())
                    .compose(RxSchedulersHelper.ObsHandHttpResult())
                    .subscribe(loginViewModel.createObserver<Any>(verVerify))
            }
    }

    /**
     * The authType argument is not read here: the body always carries sms as sendBy, and the
     * observer is always given PHONE.
     */
    override fun sendVerifyCode(authType: AuthSendType) {
        val loginViewModel = activity.loginViewModel
        (ApiClientHolder
            .createService(AuthReferralApi::class.java)
            .sendLoginCode(JsonBodyUtils.createJson("sms", "sendBy"))
            .compose(RxSchedulersHelper.io_main()))
            .subscribe(
                SendCodeObserver(
                    loginViewModel,
                    AuthSendType.PHONE,
                )
            )
    }
}
