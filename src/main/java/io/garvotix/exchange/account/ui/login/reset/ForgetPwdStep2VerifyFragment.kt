/*
 * Checks the recovery code that step 1 had sent and handles resends. The account type, dial code,
 * phone and email are all read back from the activity-scoped register content. The code check, a
 * resend and the countdown each report through a view model LiveData to a ForgetPwdStep2Observer
 * kind. The captcha serves both the resend and the code check, and the resending flag tells
 * onCaptchaSuccess which path to take. A resend reuses the stored account with the new captcha
 * result and restarts the 60 s countdown only when the code was sent.
 */
package io.garvotix.exchange.account.ui.login.reset

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.api.AuthReferralApi
import app.country.search.DispatchConsumer
import app.datastate.StatusResult
import app.display.JsonBodyUtils
import app.network.ApiClientHolder
import io.fubit.exchange.R
import io.garvotix.exchange.account.ui.login.fragment.base.GTFragment
import io.garvotix.exchange.account.ui.regist.util.RegisterContent
import io.garvotix.exchange.account.ui.regist.viewmodel.RegisterViewModel
import io.garvotix.exchange.databinding.FmRegsiterVerifyCodeLayoutBinding
import io.garvotix.exchange.utils.DslSpannableStringBuilder
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import textchanges.TextChangeObservables

/**
 * Forgot password, step 2 (on RegisterVerifyActivity): the recovery code sent to the account's
 * email or phone. A confirmed code opens ResetPasswordActivity; the code can be sent again once the
 * 60 s countdown ends (through the captcha).
 */
class ForgetPwdStep2VerifyFragment : GTFragment() {

    companion object {
        const val TAG = "ForgetPwdStep2VerifyFragment"
    }

    lateinit var binding: FmRegsiterVerifyCodeLayoutBinding
    lateinit var registerViewModel: RegisterViewModel
    /**
     * Copied from the register content in onViewCreated; the default applies only before that.
     */
    var registerType: RegisterContent.RegisterType = RegisterContent.RegisterType.EMAIL_RESET

    /** The captcha runs for a resend (true) or before the code check (false). */
    private var resending = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FmRegsiterVerifyCodeLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerViewModel = ViewModelProvider(requireActivity())[RegisterViewModel::class.java]
        val content = registerViewModel.registerContent
        registerType = content.registerType
        if (registerType == RegisterContent.RegisterType.PHONE_RESET) {
            binding.verifyTitleText.text = getString(R.string.app_f_verify_phone)
            // The dial code and phone are joined with a space as shown to the user.
            binding.verifySubTitleText.text = content.dialCode + " " + content.phone
        } else {
            binding.verifyTitleText.text = getString(R.string.app_f_verify_email)
            binding.verifySubTitleText.text = content.emailLowerCase
        }

        // resultU: the code check (RegisterObserver kinds 2 and 3); sendCodeResult: a resend.
        registerViewModel.resultU.observe(viewLifecycleOwner, ForgetPwdStep2Observer(this, 0))
        registerViewModel.sendCodeResult.observe(viewLifecycleOwner, ForgetPwdStep2Observer(this, 1))
        registerViewModel.timeLiveData.observe(viewLifecycleOwner, ForgetPwdStep2Observer(this, 2))

        binding.lostDeviceText.setOnClickListener(ForgetPwdStep2ClickListener(this, 0))
        binding.confirmButton.setOnClickListener(ForgetPwdStep2ClickListener(this, 1))
        // The value is true once the trimmed code has at least 6 characters, e.g. "12345 " gives
        // false, and it goes to the kind 5 consumer.
        TextChangeObservables.textChanges(binding.verifyCodeView.edContent)
            .map { it.toString().trim().length >= 6 }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DispatchConsumer(this, 5))

        // The code was sent by step 1.
        if (savedInstanceState == null) {
            // Runs only on first creation. The countdown lives in the activity-scoped view model,
            // so restarting it after recreation would reset the time already running.
            registerViewModel.startCountDown(60L)
        }
    }

    /** The "not received? resend" text shown once the countdown ended. */
    fun countDownText(builder: DslSpannableStringBuilder) {
        builder.addText(getString(R.string.app_f_count_down_not_receive))
        // Only this second part is coloured and clickable. Its click marks the captcha as a resend
        // before starting it.
        builder.addText(getString(R.string.app_f_count_down_resend)) {
            setColor(requireContext().getColor(R.color.f_primary1))
            onClick {
                resending = true
                startCaptcha()
            }
        }
    }

    override fun onCaptchaSuccess(gtJson: JSONObject?) {
        registerViewModel.registerContent.setGtJson(gtJson)
        if (resending) {
            // The flag is cleared before sending, so the next captcha goes to the code check again
            // even if this resend fails.
            resending = false
            resendCode()
        } else {
            // The progress is closed first, then the confirm click is replayed so the code check
            // continues with the captcha result just stored.
            hideProgress()
            // The code check was waiting for the captcha.
            ForgetPwdStep2ClickListener(this, 1).onClick(binding.confirmButton)
        }
    }

    /**
     * The params come from the content step 1 filled, with the fresh captcha result set in
     * onCaptchaSuccess. The phone case adds the dial code the same way step 1 does.
     */
    private fun resendCode() {
        val content = registerViewModel.registerContent
        val api = ApiClientHolder.createService(AuthReferralApi::class.java)
        val params = content.buildParams()
        val request = if (registerType == RegisterContent.RegisterType.PHONE_RESET) {
            params["dialCode"] = content.dialCode
            api.sendPhoneRecoverCode(JsonBodyUtils.createJson(params))
        } else {
            api.sendEmailRecoverCode(JsonBodyUtils.createJson(params))
        }
        request.compose(RxSchedulersHelper.io_main())
            .subscribe(registerViewModel.createObserver<Any>(registerViewModel.sendCodeResult))
    }

    /** A resend ended: the progress closes and, when it was sent, the countdown starts again. */
    fun onReqComplete() {
        dismissCaptchaView()
        // A null value or a StatusResult that is not a success leaves the countdown stopped, so
        // the resend text stays available.
        if ((registerViewModel.sendCodeResult.value as StatusResult?)?.isSuccess == true) {
            registerViewModel.startCountDown(60L)
        }
    }
}
