package io.garvotix.exchange.account.ui.login.linkaccount

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.account.LinkPhoneClickListener
import app.account.LinkPhoneObserver
import app.api.AuthReferralApi
import app.country.search.DispatchConsumer
import app.datastate.DataResult
import app.display.JsonBodyUtils
import app.network.ApiClientHolder
import io.garvotix.exchange.account.entity.Country
import io.garvotix.exchange.account.entity.User
import io.garvotix.exchange.account.ui.login.fragment.base.GTFragment
import io.garvotix.exchange.account.ui.regist.viewmodel.RegisterViewModel
import io.garvotix.exchange.databinding.FmSsoLoginLinkPhoneAccountBinding
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.exchange.utils.Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import textchanges.TextChangeObservables

/**
 * Links the signed-in Google/Apple identity ("ascendexTokenId") to an existing account registered
 * by phone: the phone with its country is checked by the server (after the captcha); the account it
 * names then proves itself with its codes on the host page (SsoLoginLinkAccountActivity).
 */
class LinkPhoneAccountFragment : GTFragment() {

    companion object {
        @JvmStatic
        fun newInstance(ascendexTokenId: String): LinkPhoneAccountFragment {
            val fragment = LinkPhoneAccountFragment()
            fragment.arguments = Bundle().apply { putString("ascendexTokenId", ascendexTokenId) }
            return fragment
        }
    }

    lateinit var binding: FmSsoLoginLinkPhoneAccountBinding
    lateinit var registerViewModel: RegisterViewModel
    var tokenId: String = ""
    var country: Country? = null

    /** The account key the last account is stored under: the dial code of the phone. */
    var accountType: String? = null

    /** The server's answer to the link check: the account the phone names. */
    val linkResult = MutableLiveData<Any?>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FmSsoLoginLinkPhoneAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tokenId = arguments?.getString("ascendexTokenId") ?: ""
        registerViewModel = ViewModelProvider(requireActivity())[RegisterViewModel::class.java]
        linkResult.observe(viewLifecycleOwner, LinkPhoneObserver(this, 0))
        // The country of the user's IP preselects the dial code.
        registerViewModel.zipResult.observe(viewLifecycleOwner, LinkPhoneObserver(this, 1))
        registerViewModel.loadVerifyInfo()

        binding.phoneInput.tvCountryCode.setOnClickListener(LinkPhoneClickListener(this, 0))
        binding.submitButton.setOnClickListener(LinkPhoneClickListener(this, 2))
        TextChangeObservables.textChanges(binding.phoneInput.edContent)
            .map { it.toString().trim().isNotEmpty() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DispatchConsumer(this, 4))
    }

    fun obtainContext(): Context = getHostContext()

    fun updateCountry(country: Country?) {
        if (country == null) return
        this.country = country
        accountType = country.dialCode
        binding.phoneInput.tvCountryCode.text = country.dialCode
    }

    /** The form is valid: the captcha runs, then the link check is sent. */
    fun linkAccount() {
        hideKeyboard()
        startCaptcha()
    }

    override fun onCaptchaSuccess(gtJson: JSONObject?) {
        val params = toHashMap(gtJson)
        params["ascendexTokenId"] = tokenId
        params["phone"] = binding.phoneInput.text.trim()
        params["dialCode"] = country?.dialCode
        params["deviceId"] = Utils.getDeviceId(context)
        linkResult.value = DataResult<Any?>()
        ApiClientHolder.createService(AuthReferralApi::class.java)
            .checkCalvaVioBindPwd(JsonBodyUtils.createJson(params))
            .compose(RxSchedulersHelper.io_main())
            .compose(RxSchedulersHelper.ObsHandHttpResult())
            .subscribe(registerViewModel.createObserver<Any>(linkResult))
    }

    /** The phone names an account: its codes are asked for next. */
    fun onLinkSuccess() {
        dismissCaptchaView()
        @Suppress("UNCHECKED_CAST")
        val user = (linkResult.value as DataResult<User>?)?.data
        (getHostActivity() as SsoLoginLinkAccountActivity).showVerify(user)
    }

    fun onLinkError() {
        dismissCaptchaView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            updateCountry(data?.getParcelableExtra("country"))
        }
    }
}
