/*
 * Collects the account whose password is reset and asks the server to send the recovery code. The
 * "registerType" argument chooses the mode. In phone mode the field takes a phone number with a
 * country code; the country can come from the zipResult observer or from the picker result with
 * request 102. "Next" goes to startVerifyPage, which requires a country in phone mode and then
 * starts the captcha. onCaptchaSuccess writes the account into the shared register content and
 * sends the request, whose result lands in sendCodeResult. The later steps read the content
 * written here.
 */
package io.garvotix.exchange.account.ui.login.reset

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.api.AuthReferralApi
import app.display.JsonBodyUtils
import app.network.ApiClientHolder
import io.garvotix.exchange.account.entity.Country
import io.garvotix.exchange.account.ui.login.fragment.base.GTFragment
import io.garvotix.exchange.account.ui.regist.util.RegisterContent
import io.garvotix.exchange.account.ui.regist.viewmodel.RegisterViewModel
import io.garvotix.exchange.databinding.FmForgetPwdStep1LayoutBinding
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import textchanges.TextChangeObservables
import java.util.Locale

/**
 * Forgot password, step 1: the account (an email, or a phone with its country) whose password is
 * reset. "Next" runs the captcha, then asks the server to send the recovery code; FindPasswordActivity
 * opens the code page once it was sent (registerViewModel.sendCodeResult).
 */
class ForgetPwdStep1Fragment : GTFragment() {

    companion object {
        @JvmStatic
        fun newInstance(type: RegisterContent.RegisterType): ForgetPwdStep1Fragment {
            val fragment = ForgetPwdStep1Fragment()
            // The type is kept in the arguments because they survive fragment recreation, so the
            // form keeps its mode.
            fragment.arguments = Bundle().apply { putParcelable("registerType", type) }
            return fragment
        }
    }

    lateinit var binding: FmForgetPwdStep1LayoutBinding
    lateinit var registerViewModel: RegisterViewModel
    /**
     * This default holds only until onViewCreated reads the argument. Every isPhone check comes
     * after that read.
     */
    var registerType: RegisterContent.RegisterType = RegisterContent.RegisterType.EMAIL_RESET
    var country: Country? = null
        /**
         * Changes only through setCountry, which also updates the dial code shown on screen.
         */
        private set

    private val isPhone: Boolean
        get() = registerType == RegisterContent.RegisterType.PHONE_RESET

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FmForgetPwdStep1LayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getParcelable<RegisterContent.RegisterType>("registerType")?.let { registerType = it }
        // Scoped to the activity, so it is the same instance FindPasswordActivity and the verify
        // steps use.
        registerViewModel = ViewModelProvider(requireActivity())[RegisterViewModel::class.java]
        registerViewModel.sendCodeResult.observe(viewLifecycleOwner, ForgetPwdStep1Observer(this, 0))

        val accountChanges = TextChangeObservables.textChanges(binding.account.edContent)
            .observeOn(AndroidSchedulers.mainThread())
        if (isPhone) {
            binding.account.tvCountryCode.visibility = View.VISIBLE
            binding.account.edContent.inputType = InputType.TYPE_CLASS_PHONE
            binding.account.setOnChooseCountry(ForgetPwdStep1ClickListener(this, 1))
            // Phone mode maps the text to whether it is non-empty once trimmed, e.g. "  " gives
            // false.
            accountChanges.map { it.toString().trim().isNotEmpty() }.subscribe(ForgetPwdStep1Consumer(this, 0))
            // The country of the user's IP answers on zipResult.
            registerViewModel.zipResult.observe(viewLifecycleOwner, ForgetPwdStep1Observer(this, 1))
            registerViewModel.loadVerifyInfo()
        } else {
            binding.account.edContent.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            // Email mode hands the raw text changes to the consumer.
            accountChanges.subscribe(ForgetPwdStep1Consumer(this, 1))
        }
        binding.nextButton.setOnClickListener(ForgetPwdStep1ClickListener(this, 0))
    }

    fun setCountry(country: Country?) {
        // A null country, e.g. a picker result without the "country" extra, leaves the previous
        // choice in place.
        if (country == null) return
        this.country = country
        binding.account.tvCountryCode.text = country.dialCode
    }

    /** The account is complete: the captcha runs and onCaptchaSuccess asks for the code. */
    fun startVerifyPage() {
        // Only phone mode needs a country. Without one the error is shown on the field and no
        // captcha starts.
        if (isPhone && country == null) {
            binding.account.showError(getString(io.fubit.exchange.R.string.app_input_country_region))
            return
        }
        hideKeyboard()
        startCaptcha()
    }

    override fun onCaptchaSuccess(gtJson: JSONObject?) {
        // Everything is written into the shared content, which step 2 and the reset page read
        // back: type, captcha result and account. The other identifier is blanked so the content
        // holds only one account.
        val content = registerViewModel.registerContent
        content.registerType = registerType
        content.setGtJson(gtJson)
        val account = binding.account.text.trim()
        val api = ApiClientHolder.createService(AuthReferralApi::class.java)
        val request = if (isPhone) {
            content.setEmail("")
            content.phone = account
            // Both values stay null while no country was chosen, but startVerifyPage already stops
            // that case in phone mode.
            content.dialCode = country?.dialCode
            content.countryCode = country?.code
            val params = content.buildParams()
            // The dial code is added to the params by hand after buildParams.
            params["dialCode"] = content.dialCode
            api.sendPhoneRecoverCode(JsonBodyUtils.createJson(params))
        } else {
            content.phone = ""
            content.setEmail(account.lowercase(Locale.ROOT))
            api.sendEmailRecoverCode(JsonBodyUtils.createJson(content.buildParams()))
        }
        // The result goes into sendCodeResult, which this fragment (kind 0) and
        // FindPasswordActivity both observe.
        request.compose(RxSchedulersHelper.io_main())
            .subscribe(registerViewModel.createObserver<Any>(registerViewModel.sendCodeResult))
    }

    /** The send request ended (either way): the progress closes. */
    fun onReqComplete() {
        dismissCaptchaView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 102 with RESULT_OK is taken; a cancelled pick keeps the current country.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            setCountry(data?.getParcelableExtra("country"))
        }
    }
}
