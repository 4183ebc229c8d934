package io.garvotix.exchange.account.ui.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.account2.AccountStore
import app.api.AuthReferralApi
import app.datastate.DataResult
import app.display.JsonBodyUtils
import app.network.ApiClientHolder
import clicks.ViewClicks
import io.garvotix.exchange.account.ui.login.fragment.base.GTFragment
import io.garvotix.exchange.account.ui.login.reset.FindPasswordActivity
import io.garvotix.exchange.account.ui.login.viewmodel.LoginViewModel
import io.garvotix.exchange.account.ui.regist.util.RegisterContent
import io.garvotix.exchange.databinding.FragmentLoginEmailLayoutBinding
import io.garvotix.exchange.utils.EncryptionUtil
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.exchange.utils.Utils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import livedata.LiveDataDispatcher
import login.LoginResultConsumer
import org.json.JSONObject
import textchanges.TextChangeObservables
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Log in with email (or user name) and password. The login button is enabled while both fields are
 * filled; a tap runs the captcha, then the login request goes out with the captcha result, the
 * password hashed with the lower-cased account and RSA-encrypted, and the device id. The answer
 * reaches the shared LoginViewModel.verifyResult (LoginActivity completes the login).
 */
class EmailLoginFragment : GTFragment() {
    companion object {}


    lateinit var binding: FragmentLoginEmailLayoutBinding
    lateinit var loginViewModel: LoginViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLoginEmailLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shared with LoginActivity and the phone form under the key "count".
        loginViewModel = ViewModelProvider(requireActivity()).get("count", LoginViewModel::class.java)
        loginViewModel.verifyResult.observe(viewLifecycleOwner, LiveDataDispatcher(this, 8))

        // The last account is an email account when it was stored without a dial code.
        if (!AccountStore.isLastAccountCombined()) {
            binding.emailInput.edContent.setText(AccountStore.getLastAccountName())
        }

        Observable.combineLatest(
            TextChangeObservables.textChanges(binding.emailInput.edContent),
            TextChangeObservables.textChanges(binding.passwordInput.edContent)
        ) { account: CharSequence, pwd: CharSequence -> account.isNotEmpty() && pwd.isNotEmpty() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(EmailLoginActionConsumer(this, 0))
        ViewClicks.clicks(binding.btnLogin)
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe(EmailLoginActionConsumer(this, 1))

        binding.emailInput.edContent.onFocusChangeListener = EmailFocusChangeListener(this, 0)
        binding.passwordInput.edContent.onFocusChangeListener = EmailFocusChangeListener(this, 1)
        binding.tvFindPwd.setOnClickListener {
            FindPasswordActivity.start(requireActivity(), RegisterContent.RegisterType.EMAIL_RESET)
        }
    }

    /** The form is valid: the captcha runs, and onCaptchaSuccess sends the login. */
    fun submitLogin() {
        hideKeyboard()
        startCaptcha()
    }

    override fun onCaptchaSuccess(gtJson: JSONObject?) {
        val info = toHashMap(gtJson)
        val account = binding.emailInput.text.trim().lowercase(Locale.ROOT)
        val pwd = binding.passwordInput.text
        info["emailOrUsername"] = account
        // If hashing or encryption throws, the request still goes out without those fields and
        // the server refuses it.
        try {
            info["hashedPwd"] = EncryptionUtil.getHashedPwd(account, pwd)
            info["encryptedPwd"] = EncryptionUtil.rsaEncrypt(pwd)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        info["deviceId"] = Utils.getDeviceId(context)
        loginViewModel.verifyResult.value = DataResult<Any?>()
        ApiClientHolder.createService(AuthReferralApi::class.java)
            .loginByEmailOrUsername(JsonBodyUtils.createJson(info))
            .compose(RxSchedulersHelper.io_main())
            .compose(RxSchedulersHelper.ObsHandHttpResult())
            .subscribe(LoginResultConsumer(loginViewModel, 0))
    }

    /** The password is cleared whenever the page stops. */
    override fun onStop() {
        super.onStop()
        binding.passwordInput.edContent.setText("")
    }
}
