/*
 * Takes the new password twice and submits it. combineLatest over both inputs feeds the kind 6
 * consumer. submit compares the two entries, builds params from the shared register content and
 * calls the phone or email reset API. The outcome lands in the local resetResult, which the kind
 * 11 dispatcher handles.
 */
package io.garvotix.exchange.account.ui.login.reset

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.api.AuthReferralApi
import app.country.search.DispatchConsumer
import app.datastate.DataResult
import app.display.JsonBodyUtils
import app.network.ApiClientHolder
import io.fubit.exchange.R
import io.garvotix.exchange.account.ui.login.fragment.base.GTFragment
import io.garvotix.exchange.account.ui.regist.util.RegisterContent
import io.garvotix.exchange.account.ui.regist.viewmodel.RegisterViewModel
import io.garvotix.exchange.databinding.FmResetPasswordLayoutBinding
import io.garvotix.exchange.utils.EncryptionUtil
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import livedata.LiveDataDispatcher
import textchanges.TextChangeObservables

/**
 * Forgot password, last step: the new password (typed twice) for the account whose code was
 * confirmed. It is sent hashed with the account (lower-cased email, or dial code + phone) and
 * RSA-encrypted, with the confirmed code; then the success page opens.
 */
class ResetPasswordFragment : GTFragment() {

    lateinit var binding: FmResetPasswordLayoutBinding
    lateinit var registerViewModel: RegisterViewModel
    var registerContent: RegisterContent? = null

    /**
     * Belongs to this fragment only. submit first puts an empty DataResult in it, then the view
     * model's observer writes the response.
     */
    private val resetResult = MutableLiveData<Any?>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FmResetPasswordLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerViewModel = ViewModelProvider(requireActivity())[RegisterViewModel::class.java]
        registerContent = registerViewModel.registerContent
        resetResult.observe(viewLifecycleOwner, LiveDataDispatcher(this, 11))

        // Emits only after both inputs have emitted at least once. The value is true when the
        // password has 8 or more characters and the confirmation is not empty, e.g. "abcdefgh" and
        // "a" gives true; a mismatch is caught only in submit.
        Observable.combineLatest(
            TextChangeObservables.textChanges(binding.passwordInput.edContent),
            TextChangeObservables.textChanges(binding.confirmPasswordInput.edContent)
        ) { pwd: CharSequence, confirm: CharSequence -> pwd.length >= 8 && confirm.isNotEmpty() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DispatchConsumer(this, 6))
        binding.submitButton.setOnClickListener { submit() }
    }

    private fun submit() {
        val pwd = binding.passwordInput.text
        // An exact comparison. On a mismatch the error shows on the confirmation field and nothing
        // is sent.
        if (pwd != binding.confirmPasswordInput.text) {
            binding.confirmPasswordInput.showError(getString(R.string.app_login_password_no_same))
            return
        }
        hideKeyboard()
        val content = registerViewModel.registerContent
        // A missing code becomes "", so the encrypted value then carries only the account part.
        val code = content.code ?: ""
        val params = content.buildParams()
        val api = ApiClientHolder.createService(AuthReferralApi::class.java)
        resetResult.value = DataResult<Any?>()
        val request = if (content.registerType == RegisterContent.RegisterType.PHONE_RESET) {
            val dialCode = content.dialCode
            val phone = content.phone
            params["dialCode"] = dialCode
            // The hash is keyed by the dial code and phone joined with no separator. For example,
            // dial code "86" and phone "13800000000" give "8613800000000", and the same string
            // follows the code inside encryptedCode.
            params["hashedPwd"] = EncryptionUtil.getHashedPwd(dialCode + phone, pwd)
            params["encryptedPwd"] = EncryptionUtil.rsaEncrypt(pwd)
            params["encryptedCode"] = EncryptionUtil.rsaEncrypt(code + dialCode + phone)
            api.setPhoneRecoverPassword(JsonBodyUtils.createJson(params))
        } else {
            val email = content.emailLowerCase
            params["email"] = email
            params["hashedPwd"] = EncryptionUtil.getHashedPwd(email, pwd)
            params["encryptedPwd"] = EncryptionUtil.rsaEncrypt(pwd)
            params["encryptedCode"] = EncryptionUtil.rsaEncrypt(code + email)
            api.setEmailRecoverPassword(JsonBodyUtils.createJson(params))
        }
        // The response goes into resetResult through the view model's observer factory, not into a
        // shared view model LiveData.
        request.compose(RxSchedulersHelper.io_main())
            .compose(RxSchedulersHelper.ObsHandHttpResult())
            .subscribe(registerViewModel.createObserver<Any>(resetResult))
    }
}
