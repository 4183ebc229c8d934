/*
 * Runs the form that links an email account. It reads a token and an optional email from the
 * arguments, and sends click kinds 0 to 2 to LinkEmailClickListener. A Boolean that is true while
 * both fields have text goes to DispatchConsumer. linkAccount starts the captcha, and
 * onCaptchaSuccess builds the request from the captcha result and the form. That request goes to
 * submitVerify on the activity-scoped RegisterViewModel, whose verifyResult updates reach
 * LiveDataDispatcher. onLinkSuccess reads that same LiveData to pass the user on.
 */
package io.garvotix.exchange.account.ui.login.linkaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.datastate.DataResult
import io.garvotix.exchange.account.entity.User
import io.garvotix.exchange.account.ui.login.fragment.base.GTFragment
import io.garvotix.exchange.account.ui.regist.viewmodel.RegisterViewModel
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.databinding.FmSsoLoginLinkEmailAccountBinding
import io.garvotix.exchange.utils.EncryptionUtil
import io.garvotix.exchange.utils.Utils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.account.LinkEmailClickListener
import livedata.LiveDataDispatcher
import org.json.JSONObject
import textchanges.TextChangeObservables
import app.country.search.DispatchConsumer
import java.util.Locale

class LinkEmailAccountFragment : GTFragment() {

    lateinit var binding: FmSsoLoginLinkEmailAccountBinding

    /**
     * Empty when the arguments lack the token, and still sent as-is in the request.
     */
    lateinit var tokenId: String

    var email:String? = null

    lateinit var registerViewModel: RegisterViewModel

    companion object {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dataBinding: FmSsoLoginLinkEmailAccountBinding =
            FmSsoLoginLinkEmailAccountBinding.inflate(inflater, container, false)
        binding = dataBinding
        return dataBinding.root
    }

    override fun onStop() {
        super.onStop()
        // Clears the password on every stop, so returning to the screen needs it typed again.
        binding.asdEdited.edContent.setText("")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tokenId = arguments?.getString("ascendexTokenId") ?: ""

        email = arguments?.getString("email")

        // The email field is editable only when no email came in the arguments; a given email is
        // filled in with input disabled.
        binding.asdEditedEmail.setInputEnable(email.isNullOrEmpty())

        if (!email.isNullOrEmpty()) {
            binding.asdEditedEmail.setText(email)
        }


        // Taken from the activity's store, so the same instance outlives this fragment's view and
        // is returned to anything else in that activity that asks for RegisterViewModel.
        registerViewModel = ViewModelProvider(requireActivity())[RegisterViewModel::class.java]
        registerViewModel.verifyResult.observe(viewLifecycleOwner, LiveDataDispatcher(this, 9))
        binding.tvFindPwd.setOnClickListener(LinkEmailClickListener(this, 0))

        binding.btnLinkAccount.setOnClickListener(LinkEmailClickListener(this, 1))

        binding.btnCancle.setOnClickListener(LinkEmailClickListener(this, 2))

        val emailObservable: Observable<CharSequence> =
            TextChangeObservables.textChanges(binding.asdEditedEmail.edContent)
        val pwdObservable: Observable<CharSequence> =
            TextChangeObservables.textChanges(binding.asdEdited.edContent)

        // combineLatest emits only after both fields have emitted once, then on each change. For
        // example, a filled email with an empty password gives false.
        Observable.combineLatest(emailObservable, pwdObservable) { t1: CharSequence, t2: CharSequence ->
            return@combineLatest !t1.isEmpty() && t2.isNotEmpty()
        }.observeOn(AndroidSchedulers.mainThread())
            .subscribe(DispatchConsumer(this, 3))
    }

    override fun onCaptchaSuccess(json: JSONObject?) {
        val captchaParams = toHashMap(json)
        val pwd: String = binding.asdEdited.text
        // The email is trimmed and lowercased with Locale.ROOT before hashing, so letter case and
        // surrounding spaces don't change hashedPwd or the account sent.
        val email: String = binding.asdEditedEmail.text.trim().lowercase(Locale.ROOT)
        val params = HashMap(captchaParams)
        params["ascendexTokenId"] = tokenId
        params["emailOrUsername"] = email
        params["hashedPwd"] = EncryptionUtil.getHashedPwd(email, pwd)
        // If RSA encryption throws, encryptedPwd is left out and the request still goes out with
        // the other fields.
        try {
            params["encryptedPwd"] = EncryptionUtil.rsaEncrypt(pwd)
        } catch (e: Exception) {
            e.printStackTrace()
            BMApplication.logException(e)
        }
        params["deviceId"] = Utils.getDeviceId(context)
        registerViewModel.submitVerify(params)
    }

    /** The form is valid: the captcha runs, then onCaptchaSuccess sends the account check. */
    fun linkAccount() {
        hideKeyboard()
        startCaptcha()
    }

    /** The account and password were accepted: the host page asks for the account's codes next. */
    fun onLinkSuccess() {
        hideProgress()
        // user is null when verifyResult holds no value or no data. The cast throws if this
        // fragment sits in a host other than SsoLoginLinkAccountActivity.
        @Suppress("UNCHECKED_CAST")
        val user = (registerViewModel.verifyResult.value as DataResult<User>?)?.data
        (getHostActivity() as SsoLoginLinkAccountActivity).showVerify(user)
    }

}
