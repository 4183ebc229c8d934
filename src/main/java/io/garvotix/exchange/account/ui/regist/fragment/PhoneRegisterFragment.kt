/*
 * Collects a phone registration form: a country picked in a separate search screen, a phone
 * number, a password, an optional invite code and a terms checkbox. A signup click checks the
 * country label and the phone, copies the form into the registerContent of the activity-scoped
 * RegisterViewModel and calls startCaptcha. The captcha result arrives in onCaptchaSuccess, which
 * fills the remaining fields, hashes and encrypts the password and subscribes to registerByPhone
 * with a RegisterObserver. dialCode and countryCode live on the fragment between the country pick
 * and the request. onViewCreated wires the view model LiveData and the Rx input streams to handler
 * objects that each receive this fragment and an index.
 */
package io.garvotix.exchange.account.ui.regist.fragment

import app.analytics.Analytics
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.api.AuthReferralApi
import io.garvotix.exchange.account.entity.Country
import io.garvotix.exchange.account.ui.countr.SearchCountryActivity
import io.garvotix.exchange.account.ui.login.fragment.base.GTFragment
import io.garvotix.exchange.account.ui.login.reset.BitmapCombiner
import io.garvotix.exchange.account.ui.regist.RegisterActivity
import io.garvotix.exchange.account.ui.regist.entity.RegisterRefundRate
import io.garvotix.exchange.account.ui.regist.viewmodel.RegisterViewModel
import io.garvotix.exchange.databinding.FmPhoneRegsiterLayoutBinding
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.EncryptionUtil
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.exchange.utils.SpannableStringUtil
import io.garvotix.exchange.utils.Utils
import io.garvotix.library.core.language.LocalManageUtil
import io.fubit.exchange.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.account3.ClickRouter
import app.network.ApiClientHolder
import app.register.RegisterObserver
import org.json.JSONObject
import clicks.ViewClicks
import rxwidget.CheckedChangeObservables
import textchanges.TextChangeObservables
import app.display.DensityUtil2
import app.display.EmailValidator
import app.display.JsonBodyUtils

/**
 * Phone registration form. It checks the country and the phone number, stores the form in the
 * shared view model and starts the captcha. onCaptchaSuccess then sends the request with the captcha
 * JSON.
 */
class PhoneRegisterFragment : GTFragment(), View.OnClickListener {
    lateinit var registerViewModel: RegisterViewModel
    lateinit var binding: FmPhoneRegsiterLayoutBinding
    /**
     * Null until a country comes back from the search screen. onClick and onCaptchaSuccess both
     * copy it into registerContent as it is.
     */
    var dialCode: String? = null
    var countryCode: String? = null


    /**
     * Runs after startCaptcha, so registerContent already holds the password and invite code that
     * onClick stored. This method reads the phone again, trimming leading and trailing characters
     * up to space, and writes the current dial and country codes once more.
     */
    override fun onCaptchaSuccess(gtCaptcha: JSONObject?) {
        registerViewModel.registerContent.setGtJson(gtCaptcha)
        val phone = binding.asdPhone.text.trim { it <= ' ' }
        registerViewModel.registerContent.phone = phone
        registerViewModel.registerContent.dialCode = dialCode
        registerViewModel.registerContent.countryCode = countryCode
        showLoading()
        val deviceId = Utils.getDeviceId(getHostActivity())
        // The buildParams result is extended here: dialCode is added explicitly, along with the
        // hash fields, the encrypted password and the device id.
        val params = registerViewModel.registerContent.buildParams()
        params["dialCode"] = registerViewModel.registerContent.dialCode
        try {
            // The hash input is the dial code followed by the phone with no separator. For
            // example, "+1" and "2025550" give "+12025550", so the same number under another dial
            // code hashes differently.
            params["hashedPwd"] = EncryptionUtil.getHashedPwd(
                registerViewModel.registerContent.dialCode + registerViewModel.registerContent.phone,
                registerViewModel.registerContent.password
            )
            params["encryptedPwd"] =
                EncryptionUtil.rsaEncrypt(registerViewModel.registerContent.password)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        params["deviceId"] = deviceId
        // The outcome goes to RegisterObserver over the view model, not back to this method. The
        // showLoading call above is not undone anywhere in this method.
        ApiClientHolder.createService(AuthReferralApi::class.java)
            .registerByPhone(JsonBodyUtils.createJson(params))
            .compose(RxSchedulersHelper.io_main())
            .subscribe(RegisterObserver(registerViewModel, 1))
    }

    /**
     * Null hides the hint. Otherwise the rate is formatted as a percent and placed inside the
     * app_register_refund_rate template.
     */
    fun showRefundRate(registerRefundRate: RegisterRefundRate?) {
        if (registerRefundRate == null) {
            binding.tvRefundRate.visibility = View.GONE
            return
        }
        val refundRate = registerRefundRate.refundRate
        val refundRateVal = DecimalUtil.getSafeDouble(refundRate)
        // The comparison is an exact match with 0.0, so any rate whose safe double is not exactly
        // zero is shown.
        if (refundRateVal == 0.0) {
            binding.tvRefundRate.visibility = View.GONE
            return
        }

        val template: String = getString(R.string.app_register_refund_rate)
        val hint = String.format(template, DecimalUtil.formatPercentValue(refundRate))
        binding.tvRefundRate.text = hint
        val paint = binding.etRecommend.edContent.getPaint()
        // The width is measured with the invite field's own paint, so the offset follows the
        // rendered text. For example, if dp2px returns 48 and the text measures 120.7 px, toInt
        // gives 120 and leftMargin becomes 168.
        val textWidth = paint.measureText(binding.etRecommend.text)
        val layoutParams =
            binding.tvRefundRate.getLayoutParams() as FrameLayout.LayoutParams
        // Place the refund rate hint right after the entered invite code
        layoutParams.leftMargin = DensityUtil2.dp2px(getHostActivity(), 24f) + textWidth.toInt()
        binding.tvRefundRate.setLayoutParams(layoutParams)
        binding.tvRefundRate.visibility = View.VISIBLE
    }

    /**
     * Null is ignored. Otherwise both stored codes are updated, along with the visible label that
     * onClick later checks.
     */
    fun onCountrySelected(country: Country?) {
        if (country == null) return
        dialCode = country.dialCode
        countryCode = country.code
        binding.asdPhone.tvCountryCode.text = country.dialCode
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 102 must match the request code used to launch SearchCountryActivity in onClick. Other
        // codes and cancelled results leave the country unchanged.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            val country = data!!.getParcelableExtra<Country>("country")
            onCountrySelected(country)
        }
    }

    override fun onClick(view: View) {
        val id = view.id
        if (id == R.id.btn_signup) {
            // The country check reads the label, not dialCode. An empty label, or one equal to the
            // fixed placeholder text, counts as no selection: it shows an error and returns before
            // the analytics call.
            var isSelectAreaCode = !TextUtils.isEmpty(binding.asdPhone.tvCountryCode.text.toString())
            if (isSelectAreaCode && TextUtils.equals(
                    binding.asdPhone.tvCountryCode.text.toString(),
                    "\u2014\u2014"
                )
            ) {
                isSelectAreaCode = false
            }
            if (!isSelectAreaCode) {
                binding.asdPhone.showError(getString(R.string.app_input_country_region))
                return
            }
            // A blank phone only moves the focus, with no message. A non-blank phone that fails
            // EmailValidator.isValidPhone also shows an error. Only a valid phone reaches
            // startCaptcha.
            var isEnterPhone = !binding.asdPhone.text.trim { it <= ' ' }.isEmpty()
            if (isEnterPhone) {
                if (!EmailValidator.isValidPhone(binding.asdPhone.text)) {
                    binding.asdPhone.requestFocus()
                    binding.asdPhone.showError(getString(R.string.app_login_enter_valid_phone))
                    isEnterPhone = false
                }
            } else {
                binding.asdPhone.requestFocus()
                isEnterPhone = false
            }
            if (isEnterPhone) {
                // These values must be in registerContent before the captcha starts, because
                // onCaptchaSuccess takes the password from there rather than from the password
                // field.
                registerViewModel.registerContent.countryCode = countryCode
                registerViewModel.registerContent.dialCode = dialCode
                registerViewModel.registerContent.inviteCode = binding.etRecommend.text
                registerViewModel.registerContent.password = binding.asdPassword.text
                startCaptcha()
            }
            // Logged on every signup click that passes the country check, whether the phone was
            // valid or not.
            Analytics.logEvent2(
                bundleOf("category" to "phone"),
                "\u6ce8\u518c\u6309\u94ae\u70b9\u51fb"
            )
        } else if (id == R.id.tv_country_code) {
            val intent = Intent(getHostActivity(), SearchCountryActivity::class.java)
            intent.putExtra("limitCountryPage", true)
            startActivityForResult(intent, 102)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fm_phone_regsiter_layout, container, false)
        binding = FmPhoneRegsiterLayoutBinding.bind(view)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.asdPhone.setOnChooseCountry(this)

        val declare = getString(R.string.app_login_register_declare_two)
        val terms = getString(R.string.app_checkout_privacy_policy)

        val allClick =
            arrayOf(declare, terms)
        // Both link texts are inserted into the template and are also passed to applyColorArray,
        // which colours them.
        val declareString = getString(R.string.app_register_terms_and_privacy, *allClick)

        val ssb =
            SpannableStringUtil.applyColorArray(
                declareString,
                allClick,
                resources.getColor(R.color.f_primary1, null)
            )

        // Make the declaration and the privacy policy parts of the text clickable
        val agreementSpan = PhoneRegisterLinkSpan(this, 0)
        // indexOf finds only the first occurrence. If the formatted text lacks a part, no span is
        // set for it. The arguments 0 and 1 tell the two spans apart.
        if (declareString.contains(declare)) {
            ssb.setSpan(agreementSpan, declareString.indexOf(declare), declareString.indexOf(
                declare
            ) + declare.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        val agreementSpan1 = PhoneRegisterLinkSpan(this, 1)
        if (declareString.contains(terms)) {
            ssb.setSpan(agreementSpan1, declareString.indexOf(terms), declareString.indexOf(
                terms
            ) + terms.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.tvRead.text = ssb
        // LinkMovementMethod lets the TextView route taps to the clickable spans in its text.
        binding.tvRead.movementMethod = LinkMovementMethod.getInstance()
        // Scoped to the activity, so the view model and its registerContent are shared with
        // anything else the activity hosts. It must be assigned before the observers below and
        // before onCaptchaSuccess runs.
        registerViewModel = ViewModelProvider(requireActivity()).get(RegisterViewModel::class.java)
        // Each observer receives this fragment and a distinct index from 0 to 3, one for each
        // LiveData. All of them are bound to the view lifecycle, so they stop when the view is
        // destroyed.
        registerViewModel.registerResult.observe(
            viewLifecycleOwner,
            PhoneRegisterObserver(this, 0)
        )
        registerViewModel.zipResult.observe(
            viewLifecycleOwner,
            PhoneRegisterObserver(this, 1)
        )
        registerViewModel.refundRateResult.observe(
            viewLifecycleOwner,
            PhoneRegisterObserver(this, 2)
        )
        registerViewModel.inviteCodeText.observe(
            viewLifecycleOwner,
            PhoneRegisterObserver(this, 3)
        )
        binding.btnSignup.setOnClickListener(this)
        binding.passwordStrengthView.bindInput(binding.asdPassword)
        // combineLatest emits only after the password text, the terms checkbox and the phone text
        // have each emitted once. After that it emits again on any change, passing the latest
        // three values to BitmapCombiner(6).
        val termsPrivacy =
            Observable.combineLatest(
                TextChangeObservables.textChanges(binding.asdPassword.edContent),
                CheckedChangeObservables.checkedChanges(binding.cbReg),
                TextChangeObservables.textChanges(binding.asdPhone.edContent),
                BitmapCombiner(6)
            )
        // Combined values are delivered on the main thread to PhoneRegisterConsumer with index 0.
        // Index 1, below, receives the cbReg clicks.
        termsPrivacy
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                PhoneRegisterConsumer(
                    this,
                    0
                )
            )

        binding.etRecommend.edContent.onFocusChangeListener = InviteCodeFocusListener(this, 7)
        ViewClicks.clicks(binding.cbReg)
            .subscribe(PhoneRegisterConsumer(this, 1))
        binding.layoutInviteCodeTitle.setOnClickListener(ClickRouter(this, 6))
        // Verify info is loaded only when the app language is not simplified Chinese.
        if (!LocalManageUtil.isSimplifiedChinese()) {
            registerViewModel.loadVerifyInfo()
        }
        // Prefill the invite code handed over to the register screen
        if (getHostActivity() is RegisterActivity) {
            // The invite code is read only from a RegisterActivity host. An empty code hides the
            // refund hint directly. A non-empty code is written into the invite field, and this
            // method does not call showRefundRate for it.
            val activity = getHostActivity() as RegisterActivity
            val inviteCode = activity.inviteCode
            if (TextUtils.isEmpty(inviteCode)) {
                showRefundRate(null)
            } else {
                binding.etRecommend.setText(inviteCode)
            }
        }
    }

    companion object
}
