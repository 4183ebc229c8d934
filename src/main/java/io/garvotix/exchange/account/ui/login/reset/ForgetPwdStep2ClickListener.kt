/*
 * Handles clicks on the code-verification screen of password reset. Type 0 opens the security
 * reset help article, and any other type submits the entered code. Submitting first requires a
 * captcha result in the register content. It then stores the code, marks verifyCodeState as
 * loading and builds params from the register content. It adds the account and an RSA-encrypted
 * copy of code plus account. Finally it sends the phone or e-mail recover-code request, whose
 * answer goes to a RegisterObserver on the view model.
 */
package io.garvotix.exchange.account.ui.login.reset

import android.view.View
import app.api.AuthReferralApi
import app.util.HelpLinks
import io.garvotix.exchange.account.ui.regist.util.RegisterContent.RegisterType
import io.garvotix.exchange.utils.EncryptionUtil
import io.garvotix.exchange.utils.RxSchedulersHelper
import app.network.ApiClientHolder
import app.register.RegisterObserver
import app.display.JsonBodyUtils

class ForgetPwdStep2ClickListener(
    private val fragment: ForgetPwdStep2VerifyFragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when ( type ) {
            0 -> {
                HelpLinks.openSecurityResetArticle(fragment.getHostActivity())
            }
            else -> {
                val vc = fragment.binding.verifyCodeView.text
                val registerContent = fragment.registerViewModel.registerContent
                // Without a captcha result the captcha has to be passed first
                if (!registerContent.hasGtJson()) {
                    // No request is sent on this click; only the captcha is started.
                    fragment.startCaptcha()
                } else if (fragment.registerType === RegisterType.PHONE_RESET) {
                    val phone: String = fragment.registerViewModel.registerContent.getPhone()
                    val dialCode: String = fragment.registerViewModel.registerContent.getDialCode()
                    // The code is stored in the register content before the params are built from
                    // that content.
                    fragment.registerViewModel.registerContent.setCode(vc)
                    io.garvotix.exchange.utils.CommonHelpers.postLoading(fragment.registerViewModel.verifyCodeState)
                    val params = fragment.registerViewModel.registerContent.buildParams()
                    params.put("phone", phone)
                    params.put("dialCode", dialCode)
                    try {
                        // The plain text is code, dial code and phone joined with no separator:
                        // "123456", "1" and "5550100" give "12345615550100".
                        params.put("encryptedCode",
                            EncryptionUtil.rsaEncrypt(vc + dialCode + phone)
                        )
                    } catch (e: Exception) {
                        // If encryption throws, the request still goes out, just without the
                        // encryptedCode field.
                        e.printStackTrace()
                    }
                    val observer: RegisterObserver =
                        RegisterObserver(fragment.registerViewModel, 3)
                    ApiClientHolder.createService(AuthReferralApi::class.java)
                        .verifyPhoneRecoverCode(JsonBodyUtils.createJson(params))
                        .compose(RxSchedulersHelper.io_main())
                        .subscribe(observer)
                } else {
                    val email = fragment.registerViewModel.registerContent.getEmailLowerCase()
                    fragment.registerViewModel.registerContent.setCode(vc)
                    io.garvotix.exchange.utils.CommonHelpers.postLoading(fragment.registerViewModel.verifyCodeState)
                    val params = fragment.registerViewModel.registerContent.buildParams()
                    params.put("email", email)
                    try {
                        params.put("encryptedCode", EncryptionUtil.rsaEncrypt(vc + email))
                    } catch (e: Exception) {
                        // As in the phone branch, a failed encryption still sends the request
                        // without encryptedCode.
                        e.printStackTrace()
                    }
                    val observer: RegisterObserver =
                        RegisterObserver(fragment.registerViewModel, 2)
                    ApiClientHolder.createService(AuthReferralApi::class.java)
                        .verifyEmailRecoverCode(JsonBodyUtils.createJson(params))
                        .compose(RxSchedulersHelper.io_main())
                        .subscribe(observer)
                }
            }
        }
    }
}
